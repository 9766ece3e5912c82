/*
 * Keeps CompanyInfo objects in insertion order; addItem returns the count after adding. getItem
 * and getAllItems read the same Vector, and getItemCount is visible only inside the package.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class CompanyInfoList {
	private int itemcount = 0;
	private List<CompanyInfo> itemlist = null;
	public CompanyInfoList(){
		itemcount = 0;
		itemlist = new Vector<CompanyInfo>(0);
		}
	public int addItem(CompanyInfo item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;
		}
	public CompanyInfo getItem(int location){
		return itemlist.get(location);
		}
	public List getAllItems(){
		return this.itemlist;
		}
	int getItemCount(){
		return this.itemcount;
		}
	}

/*
 * Collects CompanyPicItem records in insertion order; addItem returns the new count, so the second
 * addition returns 2. Additions made through the list from getAllItems are not counted.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class CompanyPicList {
	private int itemcount = 0;
	private List<CompanyPicItem> itemlist = null;
	public CompanyPicList(){
		itemcount = 0;
		itemlist = new Vector<CompanyPicItem>(0);
		}
	public int addItem(CompanyPicItem item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;
		}
	public CompanyPicItem getItem(int location){
		return itemlist.get(location);
		}
	public List getAllItems(){
		return this.itemlist;
		}
	int getItemCount(){
		return this.itemcount;
		}
	}

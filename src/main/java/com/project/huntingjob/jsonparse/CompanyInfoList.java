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
	/**
	 * Returns the count after adding, so the first call returns 1.
	 */
	public int addItem(CompanyInfo item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;
		}
	public CompanyInfo getItem(int location){
		return itemlist.get(location);
		}
	/**
	 * Returns the live list. Adds made through it are not counted in itemcount.
	 */
	public List getAllItems(){
		return this.itemlist;
		}
	int getItemCount(){
		return this.itemcount;
		}
	}

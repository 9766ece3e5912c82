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
	/**
	 * Returns the count after adding, so the first call returns 1.
	 */
	public int addItem(CompanyPicItem item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;
		}
	public CompanyPicItem getItem(int location){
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

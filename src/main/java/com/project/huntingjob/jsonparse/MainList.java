/*
 * Stores MainItem objects in insertion order in a Vector and keeps a running counter.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class MainList {
	private int itemcount = 0;
	private List<MainItem> itemlist = null;
	public MainList() {
		itemlist=new Vector<MainItem>(itemcount);
	}
	/**
	 * Appends and returns the new count, for example 1 after the first call.
	 */
	public int addItem(MainItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	public MainItem getItem(int location){
		return itemlist.get(location);
	}
	public List  getAllItems(){
		return itemlist;
	}
	int getItemCount() {
		return itemcount;
	}
}

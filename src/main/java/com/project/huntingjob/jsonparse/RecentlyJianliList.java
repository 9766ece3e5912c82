/*
 * Collects RecentlyJianliItem objects in an initially empty Vector beside a counter that addItem
 * bumps and returns, so the first add returns 1.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class RecentlyJianliList {

	private int itemcount=0;
	private List<RecentlyJianliItem> itemlist;
	public RecentlyJianliList()
	{
		itemlist =new Vector<RecentlyJianliItem>(0);
	}
	
	public int addItem(RecentlyJianliItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	
	public RecentlyJianliItem getItem(int location)
	{
		return itemlist.get(location);
	}
	
	/**
	 * Hands out the internal list itself, untyped; items added through it are not counted by
	 * itemcount.
	 */
	public List getAllItems()
	{
		return itemlist;
	}
	
	int getItemCount()
	{
		return itemcount;
	}

}

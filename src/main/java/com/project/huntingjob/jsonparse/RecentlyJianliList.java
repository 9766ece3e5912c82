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
	
	/**
	 * Returns the count after adding, so the first call on a new list yields 1.
	 */
	public int addItem(RecentlyJianliItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	
	public RecentlyJianliItem getItem(int location)
	{
		return (RecentlyJianliItem)itemlist.get(location);
	}
	
	/**
	 * Returns the backing list itself, so items added through it are not counted in itemcount.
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

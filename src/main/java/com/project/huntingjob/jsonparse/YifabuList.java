/*
 * Collects YifabuItem objects in an initially empty Vector beside a counter that addItem bumps and
 * returns, so the first add returns 1.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class YifabuList {

	private int itemcount=0;
	private List<YifabuItem> itemlist;
	public YifabuList()
	{
		itemlist =new Vector<YifabuItem>(0);
	}
	
	public int addItem(YifabuItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	
	public YifabuItem getItem(int location)
	{
		return itemlist.get(location);
	}
	
	/**
	 * Hands out the internal list itself, untyped; additions made through it are not counted by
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

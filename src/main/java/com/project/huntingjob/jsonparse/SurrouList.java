/*
 * Collects SurroundingItem objects in an initially empty Vector beside a counter that addItem
 * bumps and returns, so the first add returns 1.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class SurrouList {

	private int itemcount=0;
	private List<SurroundingItem> itemlist;
	public SurrouList()
	{
		itemlist =new Vector<SurroundingItem>(0);
	}
	
	public int addItem(SurroundingItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	
	public SurroundingItem getItem(int location)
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

/*
 * Collects SelfCenterItem objects in an initially empty Vector beside a counter that addItem bumps
 * and returns, so the first add returns 1.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class SelfCenterList {

	private int itemcount=0;
	private List<SelfCenterItem> itemlist;
	public SelfCenterList()
	{
		itemlist =new Vector<SelfCenterItem>(0);
	}
	
	public int addItem(SelfCenterItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	
	public SelfCenterItem getItem(int location)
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

package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class ZiliaoList {

	private int itemcount=0;
	private List<ZiliaoItem> itemlist;
	public ZiliaoList()
	{
		itemlist =new Vector<ZiliaoItem>(0);
	}
	
	public int addItem(ZiliaoItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	
	/**
	 * Throws for any index outside 0 to size minus one.
	 */
	public ZiliaoItem getItem(int location)
	{
		return (ZiliaoItem)itemlist.get(location);
	}
	
	public List getAllItems()
	{
		return itemlist;
	}
	
	int getItemCount()
	{
		return itemcount;
	}

}

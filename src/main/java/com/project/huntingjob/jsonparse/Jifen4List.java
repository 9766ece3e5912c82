/*
 * Collects Jifen4Item objects in insertion order inside a Vector, beside a running counter.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class Jifen4List {
	private int itemcount = 0;
	private List<Jifen4Item> itemlist = null;
	public Jifen4List() {
		itemlist=new Vector<Jifen4Item>(itemcount);
	}
	/**
	 * Appends and then returns the new count, so after two calls it returns 2. Items added through
	 * the list from getAllItems are not counted.
	 */
	public int addItem(Jifen4Item item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	public Jifen4Item getItem(int location){
		return itemlist.get(location);
	}
	public List  getAllItems(){
		return itemlist;
	}
	int getItemCount() {
		return itemcount;
	}
}

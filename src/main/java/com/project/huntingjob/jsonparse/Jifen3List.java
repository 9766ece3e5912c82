/*
 * Keeps Jifen3Item objects in insertion order in a Vector, with a separate running counter.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class Jifen3List {
	private int itemcount = 0;
	private List<Jifen3Item> itemlist = null;
	public Jifen3List() {
		itemlist=new Vector<Jifen3Item>(itemcount);
	}
	/**
	 * Returns the count after appending, so the first call returns 1; the counter only tracks
	 * calls to this method.
	 */
	public int addItem(Jifen3Item item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	public Jifen3Item getItem(int location){
		return itemlist.get(location);
	}
	public List  getAllItems(){
		return itemlist;
	}
	int getItemCount() {
		return itemcount;
	}
}

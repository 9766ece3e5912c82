/*
 * Vector of JobName2Item in insertion order, with a count that only addItem updates.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class JobName2List {
	private int itemcount = 0;
	private List<JobName2Item> itemlist = null;
	public JobName2List() {
		itemlist=new Vector<JobName2Item>(itemcount);
	}
	/**
	 * Returns the size after appending, so the third call returns 3.
	 */
	public int addItem(JobName2Item item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	public JobName2Item getItem(int location){
		return itemlist.get(location);
	}
	public List  getAllItems(){
		return itemlist;
	}
	int getItemCount() {
		return itemcount;
	}
}

/*
 * Ordered Vector of JobName1Item with a counter that addItem keeps in step.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class JobName1List {
	private int itemcount = 0;
	private List<JobName1Item> itemlist = null;
	public JobName1List() {
		itemlist=new Vector<JobName1Item>(itemcount);
	}
	public int addItem(JobName1Item item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	/**
	 * Positions start at 0; an index outside 0 to count minus 1 makes the Vector throw.
	 */
	public JobName1Item getItem(int location){
		return itemlist.get(location);
	}
	public List  getAllItems(){
		return itemlist;
	}
	int getItemCount() {
		return itemcount;
	}
}

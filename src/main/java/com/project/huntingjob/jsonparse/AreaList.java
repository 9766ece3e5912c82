package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class AreaList {
	private int itemcount=0;
	private List<AreaItem> itemlist=null;
	
	public AreaList(){
		itemcount=0;
		itemlist=new Vector(0);
	}
	
	/**
	 * Returns the count after adding, e.g. 2 after the second call.
	 */
	public int addItem(AreaItem item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;	
	}
	
	public AreaItem getItem(int location){
		return itemlist.get(location);
	}
	
	/**
	 * Returns the live list. Adds made through it bypass itemcount.
	 */
	public List getAllItems(){
		return this.itemlist;		
	}
	
	int getItemCount(){
		return this.itemcount;		
	}
	
}

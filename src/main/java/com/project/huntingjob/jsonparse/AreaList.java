/*
 * Stores AreaItem records in insertion order and counts additions; the package-private
 * getItemCount equals the list size only while all additions go through addItem.
 */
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
	
	public int addItem(AreaItem item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;	
	}
	
	public AreaItem getItem(int location){
		return itemlist.get(location);
	}
	
	public List getAllItems(){
		return this.itemlist;		
	}
	
	int getItemCount(){
		return this.itemcount;		
	}
	
}

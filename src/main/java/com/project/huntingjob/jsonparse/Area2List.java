/*
 * Stores Area2Item records in insertion order; addItem returns the count after adding, 1 after the
 * first call. getItem throws when location is outside the list.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class Area2List {
	private int itemcount=0;
	private List<Area2Item> itemlist=null;
	
	public Area2List(){
		itemcount=0;
		itemlist=new Vector(0);
	}
	
	public int addItem(Area2Item item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;	
	}
	
	public Area2Item getItem(int location){
		return itemlist.get(location);
	}
	
	public List getAllItems(){
		return this.itemlist;		
	}
	
	int getItemCount(){
		return this.itemcount;		
	}
	
}

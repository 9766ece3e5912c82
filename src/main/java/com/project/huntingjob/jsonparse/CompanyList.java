/*
 * Stores CompanyItem records in insertion order; addItem returns the count after adding, for
 * example 1 on the first call, and getItem throws for a location outside the list.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class CompanyList {
	private int itemcount=0;
	private List<CompanyItem> itemlist=null;
	
	public CompanyList(){
		itemcount=0;
		itemlist=new Vector(0);
	}
	
	public int addItem(CompanyItem item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;	
	}
	
	public CompanyItem getItem(int location){
		return itemlist.get(location);
	}
	
	public List getAllItems(){
		return this.itemlist;		
	}
	
	int getItemCount(){
		return this.itemcount;		
	}
	
}

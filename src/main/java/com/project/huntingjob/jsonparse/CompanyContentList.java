/*
 * Stores CompanyContentItem records in insertion order and counts additions; addItem returns the
 * new count, 3 after the third call. getAllItems returns the live Vector as a raw List, so items
 * added through it bypass the count.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class CompanyContentList {
    private int itemcount=0;//用于计数解析项
    private List<CompanyContentItem> itemlist=null;
     
    public CompanyContentList(){
        itemcount=0;
        itemlist=new Vector(0);
    	}
     
    public int addItem(CompanyContentItem item){
        this.itemlist.add(item);
        itemcount++;
        return this.itemcount;  
    	}
     
    public CompanyContentItem getItem(int location){
        return itemlist.get(location);
    	}
     
    public List getAllItems(){
        return this.itemlist;       
    	}
     
    int getItemCount(){
        return this.itemcount;      
    	}
     
	}

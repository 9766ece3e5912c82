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
     
    /**
     * Returns the new count, e.g. 3 after the third add.
     */
    public int addItem(CompanyContentItem item){
        this.itemlist.add(item);
        itemcount++;
        return this.itemcount;  
    	}
     
    public CompanyContentItem getItem(int location){
        return itemlist.get(location);
    	}
     
    /**
     * Returns the live Vector, not a copy. Adds made through it bypass itemcount, so getItemCount
     * can then be smaller than the list size.
     */
    public List getAllItems(){
        return this.itemlist;       
    	}
     
    int getItemCount(){
        return this.itemcount;      
    	}
     
	}

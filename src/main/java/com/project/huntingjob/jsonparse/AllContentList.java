/*
 * Collects AllContentItem records in insertion order; addItem returns the new count, so the second
 * call returns 2. getAllItems returns the live list, so items added through it are not counted.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class AllContentList {
	private int itemcount = 0;
	private List<AllContentItem> itemlist = null;
	public AllContentList(){
		itemcount = 0;
		itemlist = new Vector<AllContentItem>(0);
		}
	public int addItem(AllContentItem item){
		this.itemlist.add(item);
		itemcount++;
		return this.itemcount;
		}
	public AllContentItem getItem(int location){
		return itemlist.get(location);
		}
	public List getAllItems(){
		return this.itemlist;
		}
	int getItemCount(){
		return this.itemcount;
		}

	}

/*
 * Gathers GuanzhuPerItem objects in a Vector. addItem appends and returns the running count, and
 * getAllItems returns the list itself.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class GuanzhuPerList {
	private int itemcount = 0;
	private List<GuanzhuPerItem> itemlist = new Vector<GuanzhuPerItem>(0);

	public int addItem(GuanzhuPerItem item) {
		itemlist.add(item);
		// Counts only additions made through addItem.
		itemcount++;
		return itemcount;
	}

	public GuanzhuPerItem getItem(int location) {
		return itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

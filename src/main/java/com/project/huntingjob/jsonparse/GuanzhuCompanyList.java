/*
 * Gathers GuanzhuCompanyItem objects in a Vector. addItem appends and returns the running count,
 * and getAllItems returns the list itself.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class GuanzhuCompanyList {
	private int itemcount = 0;
	private List<GuanzhuCompanyItem> itemlist = new Vector<GuanzhuCompanyItem>(0);

	public int addItem(GuanzhuCompanyItem item) {
		itemlist.add(item);
		// Counts only additions made through addItem.
		itemcount++;
		return itemcount;
	}

	public GuanzhuCompanyItem getItem(int location) {
		return itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

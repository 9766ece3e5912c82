/*
 * Gathers JianliItem objects in a Vector. addItem appends and returns the running count, and
 * getAllItems returns the list itself.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class JianliList {
	private int itemcount = 0;
	private List<JianliItem> itemlist = new Vector<JianliItem>(0);

	public int addItem(JianliItem item) {
		itemlist.add(item);
		// Counts only additions made through addItem.
		itemcount++;
		return itemcount;
	}

	public JianliItem getItem(int location) {
		return itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

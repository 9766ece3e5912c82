/*
 * Gathers Jifen1Item objects in a Vector. addItem appends and returns the running count, and
 * getAllItems returns the list itself.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class Jifen1List {
	private int itemcount = 0;
	private List<Jifen1Item> itemlist = new Vector<Jifen1Item>(0);

	public int addItem(Jifen1Item item) {
		itemlist.add(item);
		// Counts only additions made through addItem.
		itemcount++;
		return itemcount;
	}

	public Jifen1Item getItem(int location) {
		return itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

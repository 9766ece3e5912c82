package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

/**
 * The count from addItem and getItemCount stays correct only if items are added through addItem.
 */
public class Jifen1List {
	private int itemcount = 0;
	private List<Jifen1Item> itemlist = new Vector<Jifen1Item>(0);

	public int addItem(Jifen1Item item) {
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}

	public Jifen1Item getItem(int location) {
		return (Jifen1Item) itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

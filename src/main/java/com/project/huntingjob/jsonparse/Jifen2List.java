package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class Jifen2List {
	private int itemcount = 0;
	private List<Jifen2Item> itemlist = new Vector<Jifen2Item>(0);

	public int addItem(Jifen2Item item) {
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}

	/**
	 * Throws for an index outside 0 to count minus one, e.g. index 0 on an empty list.
	 */
	public Jifen2Item getItem(int location) {
		return (Jifen2Item) itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

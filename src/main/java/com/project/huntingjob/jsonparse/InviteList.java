package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

/**
 * addItem returns the new count. itemcount drifts if the list from getAllItems is changed
 * directly.
 */
public class InviteList {
	private int itemcount = 0;
	private List<InviteItem> itemlist = new Vector<InviteItem>(0);

	public int addItem(InviteItem item) {
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}

	public InviteItem getItem(int location) {
		return (InviteItem) itemlist.get(location);
	}

	public List getAllItems() {
		return itemlist;
	}

	int getItemCount() {
		return this.itemcount;
	}
}

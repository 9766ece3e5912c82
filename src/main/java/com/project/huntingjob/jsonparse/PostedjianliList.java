/*
 * Ordered Vector of PostedjianliItem, with an item counter advanced by addItem.
 */
package com.project.huntingjob.jsonparse;

import java.util.List;
import java.util.Vector;

public class PostedjianliList {
	private int itemcount = 0;
	private List<PostedjianliItem> itemlist = null;
	public PostedjianliList() {
		itemlist=new Vector<PostedjianliItem>(itemcount);
	}
	/**
	 * Returns the count after appending, so an empty list returns 1 on its first add.
	 */
	public int addItem(PostedjianliItem item)
	{
		itemlist.add(item);
		itemcount++;
		return itemcount;
	}
	public PostedjianliItem getItem(int location){
		return itemlist.get(location);
	}
	public List  getAllItems(){
		return itemlist;
	}
	int getItemCount() {
		return itemcount;
	}
}

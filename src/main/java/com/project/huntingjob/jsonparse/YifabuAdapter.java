/*
 * Feeds a list of YifabuItem records to an Android list view. getCount and getItem read the list
 * passed to the constructor, and getView builds each row from the layout resource id also passed
 * in. Each row shows four of an item's fields in the TextViews with ids yifabujobname,
 * yifabujobnote, yifabuprovince and yifabueditdate.
 */
package com.project.huntingjob.jsonparse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.huntingjob.R;

import java.util.List;

public class YifabuAdapter extends BaseAdapter {

	private List<YifabuItem>  items;
	/**
	 * Layout resource inflated for every row; it has to contain the four TextView ids looked up in
	 * getView, or findViewById returns null and setText fails.
	 */
	private int yifabuitem;
	private Activity context;
	
	public YifabuAdapter(Activity contexts,List<YifabuItem>  items,
			int yifabuitems)
	{
		this.context=contexts;
		this.items=items;
		this.yifabuitem=yifabuitems;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so it changes if items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// Inflates a fresh row on every call instead of reusing convertView; with a null parent
		// the root view's layout parameters from the XML are not applied.
		View v=inflater.inflate(yifabuitem, null);
		
		TextView yifabujobname=(TextView)v.findViewById(R.id.yifabujobname);
		TextView yifabujobnote=(TextView)v.findViewById(R.id.yifabujobnote);
		TextView yifabuprovince=(TextView)v.findViewById(R.id.yifabuprovince);
		TextView yifabueditdate=(TextView)v.findViewById(R.id.yifabueditdate);

		String stryifabujobname = items.get(position).getJobname();
		String stryifabujobnote = items.get(position).getJobnote();
		String strdes= items.get(position).getProvince();
		String stryifabueditdate= items.get(position).getEditdate();
		
		yifabujobname.setText(stryifabujobname);
		yifabujobnote.setText(stryifabujobnote);
		yifabuprovince.setText(strdes);
		yifabueditdate.setText(stryifabueditdate);
		
		return v;
	}

}

/*
 * Turns each GuanzhuCompanyItem into a list row: the layout id given to the constructor is
 * inflated, and the row's two TextViews get the item's companyname and datetime. The adapter keeps
 * the caller's list, so getCount and getItem read that list as it stands when they are called.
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

public class GuanzhuCompanyAdapter extends BaseAdapter  {
	private Activity context;
	private List<GuanzhuCompanyItem> items;
	/**
	 * Layout resource inflated for every row; it has to contain the views guanzhu_jobname and
	 * guanzhu_editdate.
	 */
	private int guanzhucompanyitem;

	public GuanzhuCompanyAdapter(Activity context, List<GuanzhuCompanyItem> items, int guanzhucompanyitem) {
		this.context = context;
		this.items = items;
		this.guanzhucompanyitem = guanzhucompanyitem;
	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return items.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on each call with no parent; convertView is not consulted.
		View view = inflater.inflate(guanzhucompanyitem, null);

		TextView guanzhu_jobname=(TextView) view.findViewById(R.id.guanzhu_jobname);
		TextView guanzhu_editdate=(TextView) view.findViewById(R.id.guanzhu_editdate);
		
		// The view named guanzhu_jobname receives the company name.
		String strguanzhu_jobname = items.get(position).getCompanyname();
		String strdatetime = items.get(position).getDatetime();

		guanzhu_jobname.setText(strguanzhu_jobname);
		guanzhu_editdate.setText(strdatetime);

		return view;
	}

}

/*
 * Turns each JianliItem into a list row: the layout id given to the constructor is inflated, and
 * three TextViews show position_s, datetime and descriptions. The adapter reads the caller's list
 * directly for getCount and getItem.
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

public class JianliAdapter extends BaseAdapter  {
	private Activity context;
	private List<JianliItem> items;
	/**
	 * Layout resource inflated for every row; it needs jianliitem_jobname, jianli_date and
	 * jianli_descriptions.
	 */
	private int jianliitem;

	public JianliAdapter(Activity context, List<JianliItem> items, int jianliitem) {
		this.context = context;
		this.items = items;
		this.jianliitem = jianliitem;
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
		// A new row is inflated on each call with no parent; convertView is not reused.
		View view = inflater.inflate(jianliitem, null);

		TextView jianliitem_jobname=(TextView) view.findViewById(R.id.jianliitem_jobname);
		TextView jianli_date=(TextView) view.findViewById(R.id.jianli_date);
		TextView jianli_descriptions=(TextView) view.findViewById(R.id.jianli_descriptions);
		
		// position_s is the value shown in the title view jianliitem_jobname.
		String strname = items.get(position).getPosition_s();
		String strdate = items.get(position).getDatetime();
		String strdes = items.get(position).getDescriptions();

		

		jianliitem_jobname.setText(strname);
		jianli_date.setText(strdate);
		jianli_descriptions.setText(strdes);

		return view;
	}

}

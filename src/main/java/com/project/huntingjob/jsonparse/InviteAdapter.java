/*
 * Turns each InviteItem into a list row: the layout id given to the constructor is inflated, and
 * three TextViews get the item's companyname, InfoContent and Datetime. The adapter reads the
 * caller's list directly for getCount and getItem.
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

public class InviteAdapter extends BaseAdapter {
	private Activity context;
	private List<InviteItem> items;
	/**
	 * Layout resource inflated for every row; it needs the views companyname, InfoContent and
	 * Datetime.
	 */
	private int inviteletteritem;

	public InviteAdapter(Activity context, List<InviteItem> items, int inviteletteritem) {
		this.context = context;
		this.items = items;
		this.inviteletteritem = inviteletteritem;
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
		View view = inflater.inflate(inviteletteritem, null);

		TextView companyname=(TextView) view.findViewById(R.id.companyname);
		TextView InfoContent=(TextView) view.findViewById(R.id.InfoContent);
		TextView Datetime=(TextView) view.findViewById(R.id.Datetime);
		
		String strcompanyname = items.get(position).getCompanyname();
		String strInfoContent = items.get(position).getInfoContent();
		String strDatetime = items.get(position).getDatetime();


		companyname.setText(strcompanyname);
		InfoContent.setText(strInfoContent);
		Datetime.setText(strDatetime);

		return view;
	}

}

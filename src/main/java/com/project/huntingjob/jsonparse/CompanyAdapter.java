/*
 * Fills one row per CompanyItem with four of its fields: job name, job note, province and edit
 * date, in list order. The caller's list is held by reference, so count and rows follow changes to
 * it.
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

public class CompanyAdapter extends BaseAdapter {
	private Activity context;
	private List<CompanyItem> items;//配置Activity Ui LIstItem
	private int companyitem;

	
	public CompanyAdapter(Activity context, List<CompanyItem> items,
			int companyitem) {
		super();
		this.context = context;
		
		this.items = items;

		this.companyitem = companyitem;
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {

		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across insertions or removals.
		return position;

	}

	
	/**
	 * A new row is inflated on every call and convertView is ignored, so nothing is recycled; the
	 * layout must contain all four text views, or findViewById returns null and the following
	 * setText throws.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(companyitem, null);

		TextView jobname = (TextView) view.findViewById(R.id.jobname);
		TextView jobnote = (TextView) view.findViewById(R.id.jobnote);
		TextView province = (TextView) view.findViewById(R.id.province);
		TextView editdate = (TextView) view.findViewById(R.id.editdate);

		String strjobname = items.get(position).getJobname();
		String strjobnote = items.get(position).getJobnote();
		String strprovince = items.get(position).getProvince();
		String streditdate = items.get(position).getEditdate();

		jobname.setText(strjobname);
		jobnote.setText(strjobnote);
		province.setText(strprovince);
		editdate.setText(streditdate);

		return view;
	}
}

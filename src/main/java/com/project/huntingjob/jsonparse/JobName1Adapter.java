/*
 * Feeds a list widget from a List of JobName1Item and shows each item's bclassname in one TextView
 * per row. The caller supplies the row layout id, and that layout must contain a view with id
 * bclassname, or setText fails on a null view.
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

public class JobName1Adapter extends BaseAdapter {
	private Activity context;
	private List<JobName1Item> items;
	private int jobname1item;
	public JobName1Adapter(Activity context,List<JobName1Item> items,int jobname1item){
		this.context=context;
		this.items=items;
		this.jobname1item=jobname1item;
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
		// Ids are row positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// A new row is inflated on every call; convertView is not reused.
		View view=inflater.inflate(jobname1item, null);
		
		TextView  bclassname=(TextView)view.findViewById(R.id.bclassname);
		
		String strname=items.get(position).getBclassname();
		
		bclassname.setText(strname);
		return view;
	}
}

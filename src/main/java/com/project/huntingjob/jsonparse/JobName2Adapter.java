/*
 * Fills a list widget from a List of JobName2Item, putting each item's sclassname into one
 * TextView per row. The caller's row layout must hold a view with id bclassname2; the local
 * variable keeps the name bclassname but refers to that view.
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

public class JobName2Adapter extends BaseAdapter {
	private Activity context;
	private List<JobName2Item> items;
	private int jobname2item;
	public JobName2Adapter(Activity context,List<JobName2Item> items,int jobname2item){
		this.context=context;
		this.items=items;
		this.jobname2item=jobname2item;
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
		// Ids are positions, so they are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// Each call inflates a fresh row and ignores convertView.
		View view=inflater.inflate(jobname2item, null);
		
		TextView  bclassname=(TextView)view.findViewById(R.id.bclassname2);
		
		String strname=items.get(position).getSclassname();
		
		bclassname.setText(strname);
		return view;
	}
}

/*
 * Shows the cityname of each Area2Item in one text view per row, in list order, reading the
 * caller's list directly so count and items follow its changes.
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

public class Area2Adapter extends BaseAdapter {
	private Activity context;
	private List<Area2Item> items;//配置Activity Ui LIstItem
	private int areaitem;

	
	public Area2Adapter(Activity context, List<Area2Item> items,
			int areaitem) {
		super();
		this.context = context;
		
		this.items = items;

		this.areaitem = areaitem;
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

	
	/**
	 * Inflates a new row on every call and ignores convertView, so no row is reused; the inflated
	 * layout must contain the area text view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(areaitem, null);

		TextView bclassname = (TextView) view.findViewById(R.id.area);

		String strname = items.get(position).getCityname();

		bclassname.setText(strname);


		return view;
	}
}

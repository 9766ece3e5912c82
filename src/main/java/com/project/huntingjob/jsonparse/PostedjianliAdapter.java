/*
 * Turns a List of PostedjianliItem into rows of five TextViews, companyname, jobname, jobnote,
 * province and editdate. Each view is filled straight from the matching getter of the item at that
 * position. The caller passes the row layout id, and that layout must contain all five view ids or
 * setText fails on a null view. Rows have no click handling, and no text is formatted here.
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

//我投递的简历
public class PostedjianliAdapter extends BaseAdapter {
	
	private Activity context;
	private List<PostedjianliItem> items;
	private int postedjianliitem;
	


	public PostedjianliAdapter(Activity context, List<PostedjianliItem> items,
			int postedjianliitem) {
		this.context = context;
		this.items = items;
		this.postedjianliitem = postedjianliitem;
		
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
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call, and convertView is ignored.
		View view = inflater.inflate(postedjianliitem, null);

		TextView companyname=(TextView)view.findViewById(R.id.companyname);
		TextView jobname=(TextView)view.findViewById(R.id.jobname);
		TextView jobnote=(TextView)view.findViewById(R.id.jobnote);
		TextView province=(TextView)view.findViewById(R.id.province);
		TextView editdate=(TextView)view.findViewById(R.id.editdate);

		String strcompanyname=items.get(position).getCompanyname();
		String strjobname=items.get(position).getJobname();
		String strjobnote=items.get(position).getJobnote();
		String strprovince=items.get(position).getProvince();
		String streditdate=items.get(position).getEditdate();
		
		companyname.setText(strcompanyname);
		jobname.setText(strjobname);
		jobnote.setText(strjobnote);
		province.setText(strprovince);
		editdate.setText(streditdate);
		return view;
	}
	

}

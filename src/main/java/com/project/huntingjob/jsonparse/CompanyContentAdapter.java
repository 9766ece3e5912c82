/*
 * Shows sixteen fields of each CompanyContentItem in one row, in list order; id is the only field
 * not shown. The caller's list is held by reference, so count and rows follow changes to it.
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

public class CompanyContentAdapter extends BaseAdapter {
	
	private Activity context;
	private List<CompanyContentItem> items;
	/**
	 * Layout resource inflated for each row; it must contain all sixteen tv_ views named in
	 * getView.
	 */
	private int companycontent;
	
	public CompanyContentAdapter(Activity context,List<CompanyContentItem> items, 
			int companycontent) {
		super();
		this.context = context;
		// Stored by reference, not copied.
		this.items = items;
		this.companycontent = companycontent;
		}
	
	public int getCount() {
		return items.size();
		}
	/**
	 * Returns the item itself; throws for a position outside the list.
	 */
	public Object getItem(int position) {
		return items.get(position);
		}
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
		}

	/**
	 * Inflates a new row for every call and ignores convertView, so each call repeats sixteen
	 * findViewById lookups; a layout missing any of those ids makes findViewById return null and
	 * the following setText throw.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		View view=inflater.inflate(companycontent,null);
		
		TextView tv_jobname=(TextView)view.findViewById(R.id.tv_jobname);
		TextView tv_companyname=(TextView)view.findViewById(R.id.tv_companyname);
		TextView tv_companyindustry=(TextView)view.findViewById(R.id.tv_companyindustry);
		TextView tv_companynum=(TextView)view.findViewById(R.id.tv_companynum);
		TextView tv_companycontent=(TextView)view.findViewById(R.id.tv_companycontent);
		TextView tv_salary=(TextView)view.findViewById(R.id.tv_salary);
		TextView tv_qualification=(TextView)view.findViewById(R.id.tv_qualification);
		TextView tv_quantity=(TextView)view.findViewById(R.id.tv_quantity);
		TextView tv_workexp=(TextView)view.findViewById(R.id.tv_workexp);
		TextView tv_province=(TextView)view.findViewById(R.id.tv_province);
		TextView tv_jobnote=(TextView)view.findViewById(R.id.tv_jobnote);
		TextView tv_viewcount=(TextView)view.findViewById(R.id.tv_viewcount);
		TextView tv_editdate=(TextView)view.findViewById(R.id.tv_editdate);
		TextView tv_mobile=(TextView)view.findViewById(R.id.tv_mobile);
		TextView tv_email=(TextView)view.findViewById(R.id.tv_email);
		TextView tv_username=(TextView)view.findViewById(R.id.tv_username);
		
		// Each field is read and set in pairs; every value is a String passed to setText
		// unchanged, including viewcount, so no number formatting happens here.
		String strjobname = items.get(position).getJobname();
		tv_jobname.setText(strjobname);
		String strcompanyname = items.get(position).getCompanyname();
		tv_companyname.setText(strcompanyname);
		String strcompanyindustry = items.get(position).getCompanyindustry();
		tv_companyindustry.setText(strcompanyindustry);
		String strcompanynum = items.get(position).getCompanynum();
		tv_companynum.setText(strcompanynum);
		String strcompanycontent = items.get(position).getCompanycontent();
		tv_companycontent.setText(strcompanycontent);
		String strsalary = items.get(position).getSalary();
		tv_salary.setText(strsalary);
		String strqualification = items.get(position).getQualification();
		tv_qualification.setText(strqualification);
		String strquantity = items.get(position).getQuantity();
		tv_quantity.setText(strquantity);
		String strworkexp = items.get(position).getWorkexp();
		tv_workexp.setText(strworkexp);
		String strprovince = items.get(position).getProvince();
		tv_province.setText(strprovince);
		String strjobnote = items.get(position).getJobnote();
		tv_jobnote.setText(strjobnote);
		String strviewcount = items.get(position).getViewcount();
		tv_viewcount.setText(strviewcount);
		String streditdate = items.get(position).getEditdate();
		tv_editdate.setText(streditdate);
		String strmobile = items.get(position).getMobile();
		tv_mobile.setText(strmobile);
		String stremail = items.get(position).getEmail();
		tv_email.setText(stremail);
		String strusername = items.get(position).getUsername();
		tv_username.setText(strusername);
		
		return view;
	}

}

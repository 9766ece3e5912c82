/*
 * Shows a fixed list of education levels and returns the chosen one to the caller. MyAdapter draws
 * each options entry as a plain black TextView; a tap sends that label back as the "xueli" extra
 * with result code 820 and closes the screen.
 */
package com.project.huntingjob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class Xueli extends BaseActivity {
	private ListView xueli_listview=null;//学历
	/**
	 * Array order is row order; a row position indexes straight into this array.
	 */
	String[] options=new String[]{"初中以下","初中","高中","大专","本科","研究生","博士","博士后"};
	@Override 
	public void onClick(View v) {
		
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		
		xueli_listview=(ListView) findViewById(R.id.xueli_listview);
		xueli_listview.setAdapter(new MyAdapter(this));
		xueli_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// getItemAtPosition goes through MyAdapter.getItem, so this is the options string
				// at that position.
				String xueli=xueli_listview.getItemAtPosition(arg2).toString();
				Intent data=new Intent();
				data.putExtra("xueli", xueli);
				// The calling activity must match result code 820 to pick up the extra.
				setResult(820, data);
				finish();
			}
			
		});
		
	}

	@Override
	protected void loadViewLayout() { 
		
		setContentView(R.layout.xueli);
	}

	@Override
	protected void setListener() {
		
		
	}

	@Override
	protected void processLogic() {
		
		
	}

	class MyAdapter extends BaseAdapter{
		Context c;
		public MyAdapter(Context c) {
			this.c=c;
		}

		@Override
		public int getCount() {
			return options.length;
		}

		@Override
		public Object getItem(int position) {
			return options[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup parent) {
            // The recycled view (arg1) is ignored, so a new TextView is built on every call.
            TextView tv=new TextView(c);
            tv.setText(options[position]);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(15.0f);
            // Rows fill the width and have a fixed height of 60 pixels.
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,60));
			return tv;
		}
		
	}

}

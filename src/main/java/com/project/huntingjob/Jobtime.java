/*
 * Lets the user pick a required years-of-work option from a fixed list and returns it to the
 * caller. findViewById fills the ListView through MyAdapter, which reads the timeOptions array. A
 * tap sends the chosen label back under "jobtime" with result code 821 and closes the screen.
 */
package com.project.huntingjob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 岗位工作年限选择
 * */
public class Jobtime extends BaseActivity {
	private ListView jt_listview = null;
	/**
	 * The array order fixes the list positions; the adapter and the tap handler both index it.
	 */
	String[]timeOptions={"在读学生","应届毕业生","一年以上","两年以上","三年以上","五年以上","八年以上","十年以上"}; 


	@Override
	public void onClick(View arg0) {
		this.OnClickBar(arg0);
	}

	@Override
	protected void findViewById() {
		this.jt_listview=(ListView) this.findViewById(R.id.jt_listview);
		this.jt_listview.setAdapter(new MyAdapter(this));

			jt_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// getItemAtPosition returns MyAdapter.getItem, which is the label string
					// itself, so toString gives the visible text.
					String time =jt_listview.getItemAtPosition(position).toString();
					final Intent data = new Intent();
					data.putExtra("jobtime", time);
					setResult(821, data); 
					finish();
				}
			});
	}

	@Override
	protected void setListener() {
		
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.jobtime);
		
	}

	@Override
	protected void processLogic() {
			
	};	
	class MyAdapter extends BaseAdapter {
		Context context;

		public MyAdapter(Context c) {
		
			context = c;
		}
		public int getCount() {
			return timeOptions.length;
		}

		public Object getItem(int position) {
			return timeOptions[position];
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new TextView is built on every call and convertView is never reused; each row is 60
		 * pixels high and fills the width.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(context);  
			tv.setText(timeOptions[position]);  
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(15);
			tv.setLayoutParams(new ListView.LayoutParams(
					ListView.LayoutParams.FILL_PARENT,
						60));
			return tv;  
		}
}
}

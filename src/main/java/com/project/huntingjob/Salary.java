/*
 * Salary picker. It shows its own salary ranges in the education picker layout and returns the
 * tapped range to the caller.
 */
package com.project.huntingjob;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

//薪资：与学历列表相同，返回 823 和 salary
public class Salary extends Xueli {
	{
		// The instance initializer replaces the options array inherited from Xueli. Index 4, for
		// example, is "3000-5000".
		options = new String[]{"面议","1000以下","1000-2000","2000-3000","3000-5000","5000-8000","8000-10000","10000以上"};
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		final ListView salary_listview = (ListView) findViewById(R.id.xueli_listview);
		// A ListView keeps only one item-click listener, so this one takes the place of any set by
		// super.findViewById. The row's text goes back under "salary" with result code 823.
		salary_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent data=new Intent();
				data.putExtra("salary", salary_listview.getItemAtPosition(arg2).toString());
				setResult(823, data);
				finish();
			}
		});
	}
}

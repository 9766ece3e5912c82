/*
 * Builds a menu screen from the more layout in which every row leads somewhere else: one row
 * clears every saved value in the data.db preferences and returns to MainActivity, and three other
 * rows each start their own activity on top of this one. All of the wiring happens in
 * findViewById, and setListener and processLogic stay empty.
 */
package com.project.huntingjob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

//更多
public class More extends BaseActivity {

	private RelativeLayout rel4_zhuxiao = null;
	private RelativeLayout rel3_ab = null;
	private RelativeLayout rel11 = null;
	private RelativeLayout rel1 = null;

	private TextView perma_tv_finish = null;

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.more);
	}

	@Override
	protected void findViewById() {
		rel4_zhuxiao = (RelativeLayout) findViewById(R.id.rel4_zhuxiao);
		rel1 = (RelativeLayout) findViewById(R.id.rel1);
		rel11 = (RelativeLayout) findViewById(R.id.rel11);
		perma_tv_finish=(TextView) findViewById(R.id.perma_tv_finish);
		perma_tv_finish.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();	
			}
		});
		
		// 注销按钮
		rel4_zhuxiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Clearing the whole data.db file removes every stored key at once, including the
				// mobile, id and code values that PerManageCenter and Perjifen read, so those
				// screens then see only their default values.
				SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
				share.edit().clear().commit();
				
				Intent intent = new Intent(More.this, MainActivity.class);
				startActivity(intent);
				// Finishing here removes this screen, so going back from MainActivity does not
				// land on it again.
				finish();
			}
		});

		// 关于我们
		rel3_ab = (RelativeLayout) findViewById(R.id.rel3_ab);
		rel3_ab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(More.this, About.class);
				startActivity(intent);
			}
		});

		// 分享猎职应用
		rel1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(More.this, Fenxiang.class);
				startActivity(intent);
			}
		});

		// 积分规则
		rel11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(More.this, Jifenguize.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

}

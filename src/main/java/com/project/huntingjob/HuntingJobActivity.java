/*
 * Opening screen that shows the main3 layout full screen with no title bar. Tapping main_select
 * opens SousuoCenter, and clicks routed to onClick go to the inherited OnClickBar.
 */
package com.project.huntingjob;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 主要去寻找主页面，发现页面
 */
public class HuntingJobActivity extends BaseActivity {

	private TextView main_select = null;   // 发现
	@Override
	protected void findViewById() {
		main_select = (TextView) this.findViewById(R.id.main_select);
		main_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HuntingJobActivity.this,SousuoCenter.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		// The title feature has to be requested before setContentView; Android throws if it is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                       WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.setContentView(R.layout.main3);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

}

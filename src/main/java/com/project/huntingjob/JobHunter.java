/*
 * Shows the jobhunter layout as a static page whose select_tv_finish view closes it; the other
 * BaseActivity hooks do nothing.
 */
package com.project.huntingjob;

import android.view.View;
import android.widget.TextView;

public class JobHunter extends BaseActivity {
	private TextView select_tv_finish = null;
	
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		// Needs the layout from loadViewLayout to be set first, or the lookup returns null and the
		// next line fails.
		select_tv_finish = (TextView) findViewById(R.id.select_tv_finish);
		select_tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JobHunter.this.finish();
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.jobhunter);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
	}
}

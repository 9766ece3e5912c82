/*
 * Shows a static page from the jifenguize layout whose jifen_tv_finish view closes it; the
 * remaining BaseActivity hooks are left empty.
 */
package com.project.huntingjob;

import android.view.View;
import android.widget.TextView;

public class Jifenguize extends BaseActivity {
	private TextView jifen_tv_finish = null;
	
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}
	


	@Override
	protected void findViewById() {
		// The lookup needs the layout set by loadViewLayout, or it returns null and the next line
		// fails.
		jifen_tv_finish = (TextView) findViewById(R.id.jifen_tv_finish);
		jifen_tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Jifenguize.this.finish();
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.jifenguize);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
	}
}

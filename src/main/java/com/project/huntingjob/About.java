/*
 * Shows a static page like Jifenguize does, but with the about layout.
 */
package com.project.huntingjob;

//关于我们：与积分规则相同的静态页面
public class About extends Jifenguize {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.about);
	}
}

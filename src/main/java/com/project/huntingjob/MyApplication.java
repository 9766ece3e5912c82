/*
 * Keeps every activity passed to addActivity, in the order they were added. exit finishes each one
 * and then empties the list. onCreate stores the running instance in the static field that
 * getInstance returns.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

//应用程序：记录打开的界面，退出时全部关闭
public class MyApplication extends Application {
	private static MyApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}

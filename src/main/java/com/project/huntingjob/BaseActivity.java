/*
 * Abstract base for the app's screens: onCreate registers the activity with MyApplication,
 * switches to a full-screen window with no title, then runs the subclass hooks in a fixed order:
 * layout, bottom tab bar, view lookup, listeners. The bar's five image buttons send clicks to the
 * subclass's onClick, which passes them to OnClickBar. Each tab opens its screen and finishes the
 * current one. Tab highlighting writes into the static Constant.defaultIndex, and subclasses share
 * one lazily created progress dialog.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.util.Constant;

import java.io.IOException;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected ProgressDialog progressDialog;
	private ImageView home1, classify2, search3, login4, more5;
	private Context context;
	private static final Integer DEFAULT_INDEX = 0;

	/**
	 * 加载事件监听
	 */
	protected abstract void setListener();

	/**
	 * 初始化各个控件
	 */
	protected abstract void findViewById();

	/**
	 * 逻辑的处理
	 */
	protected abstract void processLogic();

	/**
	 * 加载视图
	 */
	protected abstract void loadViewLayout();

	/**
	 * Generic callback that hands over a loaded result of type T with a flag; implementations may
	 * throw IOException, so callers must handle it.
	 */
	public interface DataCallback<T> {
		public void processData(T data, boolean flag)
				throws IOException;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		MyApplication.getInstance().addActivity(this);
		// Must run before initView sets the content view, since window features cannot be
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this.getApplicationContext();

		// 初始化
		this.initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {

		// The layout comes first because loadBottomTab and the subclass findViewById both look up
		// views that exist only once the content view is set.
		this.loadViewLayout();

		// Every subclass layout must contain the five tab views; a missing id yields null and the
		// setOnClickListener calls throw.
		if (this.isLoadBottomTab()) {
			this.loadBottomTab();
		}

		this.findViewById();
		this.setListener();
	}

	/**
	 * Highlights one tab by giving it the pressed drawable and records the index in the static
	 * Constant.defaultIndex, which outlives this activity. It needs loadBottomTab to have run
	 * first. Other tabs are not reset here, and an index matching no case changes nothing.
	 */
	protected void selectedBottomTab(Integer defaultIndex) {

		switch (defaultIndex) {
		case Constant.RADIO_HOME:
			home1.setBackgroundResource(R.drawable.home_pressed);
			Constant.defaultIndex = Constant.RADIO_HOME;
			break;
		case Constant.RADIO_CLASSICCASE:
			classify2.setBackgroundResource(R.drawable.classiccase_pressed);
			Constant.defaultIndex = Constant.RADIO_CLASSICCASE;
			break;
		case Constant.RADIO_LAWONLINE:
			search3.setBackgroundResource(R.drawable.online_pressed);
			Constant.defaultIndex = Constant.RADIO_LAWONLINE;

			break;
		case Constant.RADIO_LEGALADVISER:
			login4.setBackgroundResource(R.drawable.recommendlawyer_pressed);
			Constant.defaultIndex = Constant.RADIO_LEGALADVISER;

			break;
		case Constant.RADIO_CENTER:
			more5.setBackgroundResource(R.drawable.center_pressed);
			Constant.defaultIndex = Constant.RADIO_CENTER;

			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 底部Tab
	 */
	protected void loadBottomTab() {

		// 实例化底部切换卡的按钮
		home1 = (ImageView) findViewById(R.id.radio_home);
		classify2 = (ImageView) findViewById(R.id.radio_classicCase);
		search3 = (ImageView) findViewById(R.id.radio_lawOnline);
		login4 = (ImageView) findViewById(R.id.radio_legalAdviser);
		more5 = (ImageView) findViewById(R.id.radio_center);

		// 按钮的点击监听事件
		home1.setOnClickListener(this);
		classify2.setOnClickListener(this);
		search3.setOnClickListener(this);
		login4.setOnClickListener(this);
		more5.setOnClickListener(this);

	}

	/**
	 * Every branch starts the target screen and calls finish(), so switching tabs replaces the
	 * current screen instead of stacking it; ids outside the five tabs do nothing.
	 */
	protected void OnClickBar(View v) {
		switch (v.getId()) {
		// 点击时间进入的界面

		case R.id.radio_home:
			Intent home_intent = new Intent(BaseActivity.this, MainActivity.class);
			startActivity(home_intent);
			finish();
			break;
		case R.id.radio_classicCase:
			Intent around_intent = new Intent(BaseActivity.this,
					AllContent.class);
			startActivity(around_intent);
			finish();
			break;
		case R.id.radio_lawOnline:
			Intent intent = new Intent(this,SousuoCenter.class);
			startActivity(intent);
			finish();
			break;
		case R.id.radio_legalAdviser:
			
			SharedPreferences share = getSharedPreferences("data.db",
					Context.MODE_PRIVATE);
			// The stored login type picks the target: code "1" opens the personal center, "2" the
			// company center, and anything else opens Login, including the "0" default when
			// nothing is stored.
			String mobile = share.getString("mobile", "0");
			String id = share.getString("id", "0");
			String code = share.getString("code", "0");

			if (code.equals("1")) {
				Toast.makeText(this, "个人中心", Toast.LENGTH_LONG).show();
				Intent codeintent = new Intent(this,
						PerManageCenter.class);
				startActivity(codeintent);
				finish();
			} else if (code.equals("2")) {
				Toast.makeText(this, "企业中心", Toast.LENGTH_LONG).show();
				Intent codeintent = new Intent(this,
						CompanyManagerCenter.class);
				startActivity(codeintent);
				finish();
			} else {
				Toast.makeText(this, "您尚未登陆，请先登陆！", Toast.LENGTH_LONG)
						.show();
				Intent loginintent = new Intent(this, Login.class);
				startActivity(loginintent);
				finish();
			}
			break;
		case R.id.radio_center:
			Intent more_intent = new Intent(BaseActivity.this, More.class);
			startActivity(more_intent);
			finish();
			break;
		}
	}

	/**
	 * 是否添加底部Tab
	 */
	private boolean isLoadBottomTab() {
		return true;
	}

	/**
	 * 显示进度条
	 */
	protected void showProgressDialog() {
		// The dialog is created once and reused; closeProgressDialog only dismisses it, so the
		// same instance shows again on the next call.
		if (!isFinishing() && progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setTitle(getString(R.string.loadTitle));
		progressDialog.setMessage(getString(R.string.LoadContent));
		progressDialog.show();
	}

	/**
	 * 关闭进度条
	 */
	protected void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}

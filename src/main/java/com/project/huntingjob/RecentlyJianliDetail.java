/*
 * Shows the details of one resume fetched from the server and lets the viewer follow it or open
 * SendWritter to send an invitation. findViewById binds the views, wires the click listeners and
 * starts JsonParserApplyTask. On a worker thread the task calls getServerData, which reads the
 * "id" and "baseid" extras and fetches the detail JSON; parseJSON then fills item_list.
 * onPostExecute copies the first item into the TextViews on the UI thread. The fields id,
 * item_list and myDialog are shared between the listeners and the task, and id stays null until
 * the task's background step has read it.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.JianliDetailItem;
import com.project.huntingjob.jsonparse.JianliDetailList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

//近期简历详细内容界面
public class RecentlyJianliDetail extends BaseActivity {

	/**
	 * Set only in getServerData from the "id" extra; sent as the id in the follow request and as
	 * the "userid" extra for SendWritter.
	 */
	String id;
	/**
	 * Holds the id of the first parsed item, set in onPostExecute.
	 */
	String jlid;
	// 背景上的几条状态电话等信息
	private TextView tv_username = null;
	private TextView tv_sex = null;
	private TextView tv_age = null;
	private TextView select_tv_finish = null;
	private TextView tv_mobile = null;
	private TextView tv_email = null;
	private TextView tv_qualification = null;
	private TextView tv_position_s = null;
	private TextView tv_Province = null;
	private TextView tv_descriptions = null;
	private TextView tv_salary = null;
	private TextView tvpingjia = null;
	private TextView tv_workexp = null;
	private TextView tv_viewcount = null;
	private TextView tv_datetime = null;
	private ImageView image_invite = null;
	private LinearLayout line_guanzhu = null;
	/**
	 * Replaced by a new list at the start of every parseJSON call and returned by doInBackground
	 * as the task result.
	 */
	JianliDetailList item_list;
	/**
	 * Shown in onPreExecute, dismissed in onPostExecute and cancelled by the back key.
	 */
	ProgressDialog myDialog;

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {
		// Every view looked up in findViewById must exist in this layout, or the lookup returns
		// null.
		setContentView(R.layout.jobhunter);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void findViewById() {
		// Beyond binding views, this method is the setup point: it attaches the listeners and
		// starts the background load.
		tv_username = (TextView) findViewById(R.id.pername);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_age = (TextView) findViewById(R.id.tv_age);
		select_tv_finish = (TextView) findViewById(R.id.select_tv_finish);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		line_guanzhu = (LinearLayout) findViewById(R.id.line_guanzhu);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_qualification = (TextView) findViewById(R.id.tv_qualification);
		tv_position_s = (TextView) findViewById(R.id.tv_position_s);
		tv_Province = (TextView) findViewById(R.id.tv_Province);
		tv_descriptions = (TextView) findViewById(R.id.tv_descriptions);
		tv_salary = (TextView) findViewById(R.id.tv_salary);
		tvpingjia = (TextView) findViewById(R.id.tvpingjia);
		tv_workexp = (TextView) findViewById(R.id.tv_workexp);
		tv_viewcount = (TextView) findViewById(R.id.tv_viewcount);
		tv_datetime = (TextView) findViewById(R.id.tv_datetime);
		image_invite = (ImageView) findViewById(R.id.image_invite);
		// 点击返回界面，返回到上一个界面
		select_tv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 开启线程获取服务器数据
		new JsonParserApplyTask().execute();
		// The invite click passes id as it stands, so a click before the task's background step
		// has run sends a null "userid".
		image_invite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(RecentlyJianliDetail.this,
						SendWritter.class);
				intent.putExtra("userid", id);
				startActivity(intent);
			}
		});
		line_guanzhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/* 取得保存Share数据的分享文件 */
				SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
				// The default "0" marks a key that was never saved, so a missing mobile is treated
				// as not logged in.
				String mobile = share.getString("mobile", "0");
				String comid = share.getString("id", "0");
				if (mobile.equals("0")) {
					Toast.makeText(RecentlyJianliDetail.this, "登陆信息有误", Toast.LENGTH_LONG)
							.show();
					finish();
				}
				try {
					// The query combines the resume id, the stored "id" as userid, and the
					// "baseid" extra from the starting intent.
					URL   url  =   new   URL("http://msapp.example/job/company_guanzhu.asp?id="+id+"&userid="+comid+"&baseid="+getIntent().getExtras().getString("baseid"));   

					  HttpURLConnection connection = (HttpURLConnection)url.openConnection(); 
					  //取得输入流，并使用Reader读取      
					  BufferedReader reader = new   BufferedReader(new   InputStreamReader(HttpUtils.getInputStream(connection)));   
					 
					  // The reply is a single status line: "1" means followed, "-2" means no
					  // mobile number was given, "0" means already followed, and anything else is
					  // shown as a failure.
					  String stryanzheng = reader.readLine();
					  System.out.println(stryanzheng+"返回值");
					  if (stryanzheng.equals("1")) {
							Toast.makeText(RecentlyJianliDetail.this, "关注该简历成功", Toast.LENGTH_LONG)
									.show();
						} else if (stryanzheng.equals("-2")) {
							Toast.makeText(RecentlyJianliDetail.this, "没输入手机号", Toast.LENGTH_LONG).show();
							
						} else if (stryanzheng.equals("0")) {
							Toast.makeText(RecentlyJianliDetail.this, "您已经关注过该简历", Toast.LENGTH_LONG)
									.show();
						} else {
							Toast.makeText(RecentlyJianliDetail.this, "关注该企业失败", Toast.LENGTH_LONG).show();
							
						}
				} catch (Exception e) {
					// Any failure, including a null reply line from the equals call above, is only
					// printed, and no toast is shown.
					e.printStackTrace();
				}
			}
		});
	}

	// json解析
	void parseJSON(String data) {
		// A new list is made before parsing, so a failure part way through keeps the items already
		// added. For example, if the third object lacks "salary", getString throws and the list
		// holds two items.
		this.item_list = new JianliDetailList();
		try {
			// The expected shape is an object "persondetail" holding an array "persondetaillist"
			// of flat objects with string fields.
			JSONObject parentJson = new JSONObject(data)
					.getJSONObject("persondetail");
			JSONArray jsonArray = parentJson
					.getJSONArray("persondetaillist");
			for (int i = 0; i < jsonArray.length(); i++) {
				// An element that is not an object fails the cast with a ClassCastException, which
				// this catch does not handle and which reaches the catch in doInBackground.
				JSONObject josnObj = (JSONObject) jsonArray.opt(i);
				JianliDetailItem item = new JianliDetailItem();
				item.setId(josnObj.getString("id"));
				System.out.println(josnObj.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsername(josnObj.getString("username"));
				System.out.println(josnObj.getString("username")+"username是hjfjfjffjfjjfjf");
				item.setSex(josnObj.getString("sex"));
				System.out.println(josnObj.getString("sex")+"sex是hjfjfjffjfjjfjf");
				item.setAge(josnObj.getString("age"));
				System.out.println(josnObj.getString("age")+"age是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setMobile(josnObj.getString("mobile"));
				System.out.println(josnObj.getString("mobile")+"mobile是hjfjfjffjfjjfjf");
				item.setEmail(josnObj.getString("email"));
				System.out.println(josnObj.getString("email")+"email是hjfjfjffjfjjfjf");
				item.setPerpic(josnObj.getString("perpic"));
				System.out.println(josnObj.getString("perpic")+"perpic是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setQualification(josnObj.getString("qualification"));
				System.out.println(josnObj.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
				item.setPosition_s(josnObj.getString("position_s"));
				System.out.println(josnObj.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
				item.setProvince(josnObj.getString("Province"));
				System.out.println(josnObj.getString("Province")+"Province是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setDescriptions(josnObj.getString("descriptions"));
				System.out.println(josnObj.getString("descriptions")+"descriptions是hjfjfjffjfjjfjf");
				item.setSalary(josnObj.getString("salary"));
				System.out.println(josnObj.getString("salary")+"salary是hjfjfjffjfjjfjf");
				item.setPingjia(josnObj.getString("pingjia"));
				System.out.println(josnObj.getString("pingjia")+"pingjia是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setWorkexp(josnObj.getString("workexp"));
				System.out.println(josnObj.getString("workexp")+"workexp是hjfjfjffjfjjfjf");
				item.setViewcount(josnObj.getString("viewcount"));
				System.out.println(josnObj.getString("viewcount")+"viewcount是hjfjfjffjfjjfjf");
				item.setDatetime(josnObj.getString("datetime"));
				System.out.println(josnObj.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
				item_list.addItem(item);

			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 获取服务器数据
	private String getServerData() {
		try {
			// If the intent has no extras, the call throws, and the empty catch turns that into a
			// null return.
			id = getIntent().getExtras().getString("id");
			String baseid = getIntent().getExtras().getString("baseid");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String url = "http://msapp.example/job/company_newtoudi_detail.asp?id="
					+ id + "&baseid=" + baseid;
			// 创建HttpPost对象。

			HttpPost httpPost = new HttpPost(url);
			// 发送POST请求
			if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader2 = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
				// The lines are appended without separators, which leaves JSON meaning unchanged
				// because line breaks there are only whitespace.
				for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
						.readLine()) {
					builder.append(s);
				}
				Log.i("cat", ">>>>>>" + builder.toString());
				return builder.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The String parameters are never read; the result is the parsed list.
	 */
	class JsonParserApplyTask extends AsyncTask<String, Void, JianliDetailList> {

		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and cancelable, so the user can dismiss it while the
			// request runs.
			myDialog = ProgressDialog.show(RecentlyJianliDetail.this, "加载中……", "正在请求数据，请稍后……", true, true);
			super.onPreExecute();
		}

		@Override
		protected JianliDetailList doInBackground(String... xml) {

			try {
				// A null body from getServerData still goes through parseJSON, which leaves an
				// empty list that onPostExecute reports as a failure.
				parseJSON(getServerData());
				System.out.println(item_list.getAllItems().size()+"多少个内容…………………………………………………………………………………………");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list is returned even after an exception, so onPostExecute decides between
			// success and failure from its size alone.
			return item_list;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(JianliDetailList result) {
			// Only the first item is displayed; with two items in the array, the second is
			// ignored.
			if (result != null && result.getAllItems().size() > 0) {
				String strusername;
				String strsex;
				String strage;
				String strmobile;
				String stremail;
				String strqualification;
				String strposition_s;
				String strProvince;
				String strdescriptions;
				String strsalary;
				String strpingjia;
				String strworkexp;
				String strviewcount;
				String strdatetime;
				Toast.makeText(RecentlyJianliDetail.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				// Reads the item_list field instead of result, but both refer to the same object
				// returned by doInBackground.
				jlid = item_list.getItem(0).getId();
				strusername = item_list.getItem(0).getUsername();
				tv_username.setText(strusername);
				strsex = item_list.getItem(0).getSex();
				tv_sex.setText(strsex);
				strage = item_list.getItem(0).getAge();
				tv_age.setText(strage);
				strmobile = item_list.getItem(0).getMobile();
				tv_mobile.setText(strmobile);
				stremail = item_list.getItem(0).getEmail();
				tv_email.setText(stremail);
				strqualification = item_list.getItem(0).getQualification();
				tv_qualification.setText(strqualification);
				strposition_s = item_list.getItem(0).getPosition_s();
				tv_position_s.setText(strposition_s);
				strProvince = item_list.getItem(0).getProvince();
				tv_Province.setText(strProvince);
				strdescriptions = item_list.getItem(0).getDescriptions();
				tv_descriptions.setText(strdescriptions);
				strsalary = item_list.getItem(0).getSalary();
				tv_salary.setText(strsalary);
				strpingjia = item_list.getItem(0).getPingjia();
				tvpingjia.setText(strpingjia);
				strworkexp = item_list.getItem(0).getWorkexp();
				tv_workexp.setText(strworkexp);
				strviewcount = item_list.getItem(0).getViewcount();
				tv_viewcount.setText(strviewcount);
				strdatetime = item_list.getItem(0).getDatetime();
				tv_datetime.setText(strdatetime);

			} else {
				Toast.makeText(RecentlyJianliDetail.this, "获取数据失败，请检查网络连接后重试",
						Toast.LENGTH_LONG).show();
			}
			// Runs after both branches, so the dialog closes whether or not data arrived.
			myDialog.dismiss();
		}
	}

	// 对返回键进行监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The repeat-count check makes a held back key act only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			myDialog.cancel();
			finish();
			System.out.println("执行了……………………………………………………………………");
		}
		// Returning true for every key code consumes all key events here, not just back.
		return true;
	}
}

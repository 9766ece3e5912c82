/*
 * Shows a company's points: the screen reads the stored login, fetches today's and yesterday's
 * point records for the stored id, parses each JSON reply into a list, and displays the total plus
 * a daily breakdown from the first record of each list. All of this runs inside the findViewById
 * hook that BaseActivity.initView calls, so the requests and parsing happen during onCreate. The
 * fetch methods return null on any failure, and the parse methods turn that into an empty list,
 * which closes the screen with a message.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.Jifen1Item;
import com.project.huntingjob.jsonparse.Jifen1List;
import com.project.huntingjob.jsonparse.Jifen2Item;
import com.project.huntingjob.jsonparse.Jifen2List;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

public class Comjifen extends BaseActivity {
	private TextView total_jife = null, today_jife = null, tv_today = null,
			ytv = null, comjifen_tv_finish = null;
	Jifen1List item_list;
	Jifen2List item_list2;
	String mobile, id;
	ProgressDialog myDialog;

	@Override
	public void onClick(View v) {
		// Bottom-tab clicks go to the shared navigation in BaseActivity.
		OnClickBar(v);

	}

	@Override
	protected void findViewById() {
		total_jife = (TextView) findViewById(R.id.total_jife);
		today_jife = (TextView) findViewById(R.id.today_jife);
		comjifen_tv_finish = (TextView) findViewById(R.id.comjifen_tv_finish);
		tv_today = (TextView) findViewById(R.id.tv_today);
		ytv = (TextView) findViewById(R.id.ytv);

		// 接收share中存储的用户状态信息
		SharedPreferences share = getSharedPreferences("data.db",
				Context.MODE_PRIVATE);
		mobile = share.getString("mobile", "0");
		id = share.getString("id", "0");

		// getString falls back to "0" when no mobile is stored, which counts as not logged in; the
		// screen closes before any request is sent.
		if (mobile.equals("0")) {

			Toast.makeText(this, "登陆信息有误", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// 设置监听器
		comjifen_tv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Both parse methods always assign a new list, even on failure, so the size checks below
		// never see null; an empty list from either request ends the screen.
		parseJSON(getServerData());
		parseJSON2(getServerData2());
		if (item_list.getAllItems().size() == 0 || item_list2.getAllItems().size() == 0) {// 获取数据失败
			Toast.makeText(this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// Only the first record of each list is used; any later records are ignored.
		String total_jifen = item_list.getItem(0).getUsermoney();
		String today_jf1 = item_list.getItem(0).getLoginmoney();
		String today_jf2 = item_list.getItem(0).getJobinfomoney();

		total_jife.setText(total_jifen);
		// The server values must be integer strings, or parseInt throws NumberFormatException.
		// Each count is the points divided by 2 in integer division: loginmoney "4" and
		// jobinfomoney "6" show 10 points, 2 logins and 3 postings; an odd 5 would show 2.
		int tjf1 = Integer.parseInt(today_jf1);
		int tjf2 = Integer.parseInt(today_jf2);
		today_jife.setText(tjf1 + tjf2 + "");
		tv_today.setText("今天送" + (tjf1 + tjf2) + "积分\n" + "原因：登录账户"
				+ tjf1/2 + "次，发布招聘信息"+tjf2/2 + "次");
		 String yst_jf1 = item_list2.getItem(0).getLoginmoney();
		 String yst_jf2 = item_list2.getItem(0).getJobinfomoney();
		int yjf1 = Integer.parseInt(yst_jf1);
		int yjf2 = Integer.parseInt(yst_jf2);
	    ytv.setText("昨天送" + (yjf1 + yjf2) + "积分\n" + "原因：登录账户" + yjf1 / 2 + "次，发布招聘信息"+  yjf2/2 + "次");

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.comjifen);

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {

	}

	/** 从服务器端获取当天企业的积分 */
	private String getServerData() {
		// Posts to the today endpoint with the stored id as a query parameter. The status check
		// uses the first response, while the body is read from a second execution of the same
		// post, with lines joined without separators. A non-200 status or any exception yields
		// null.
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String path = "http://jobs.example/Job/company_usermoney_today.asp?id="
					+ id;
			HttpPost httpPost = new HttpPost(path);
			HttpResponse httpResponse = HttpUtils.execute(httpClient, httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				httpResponse = HttpUtils.execute(httpClient, httpPost);
				StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader2 = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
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

	/** 从服务器端获取昨天企业的积分 */
	private String getServerData2() {
		// Same flow as getServerData against the yesterday endpoint; a non-200 status or any
		// exception yields null.
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String path = "http://jobs.example/Job/company_usermoney_yestday.asp?id="
					+ id;
			HttpPost httpPost = new HttpPost(path);
			HttpResponse httpResponse = HttpUtils.execute(httpClient, httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				httpResponse = HttpUtils.execute(httpClient, httpPost);
				StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader2 = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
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

	/** json数据解析今日积分 */
	void parseJSON(String jsonText) {

		// Expects an object whose "personmoneyman" object holds a "personmoneymanlist" array; each
		// entry carries id, usermoney, loginmoney and jobinfomoney as strings.
		item_list = new Jifen1List();

		// Null text, a missing key or malformed JSON jumps to the catch; records parsed before the
		// failure stay in the list, so the list can end up partly filled.
		try {

			// 将json文本解析为json对象
			JSONObject every_json = new JSONObject(jsonText);
			JSONObject user_json = every_json.getJSONObject("personmoneyman");

			JSONArray jsonArray = user_json.getJSONArray("personmoneymanlist");// 获取JsonArray对象。

			for (int i = 0; i < jsonArray.length(); i++) {

				// 获得数组json对象
				JSONObject object_json = (JSONObject) jsonArray.opt(i);

				// 用来存储数据
				Jifen1Item item = new Jifen1Item();

				// 获得单条数据
				item.setId(object_json.getString("id"));
				System.out.println(object_json.getString("id") + "id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsermoney(object_json.getString("usermoney"));
				System.out.println(object_json.getString("usermoney")
						+ "usermoney是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setLoginmoney(object_json.getString("loginmoney"));
				System.out.println(object_json.getString("loginmoney")
						+ "loginmoney是hjfjfjffjfjjfjf");
                 item.setJobinfomoney(object_json.getString("jobinfomoney"));
				System.out.println(object_json.getString("jobinfomoney")
						+ "jobinfomoney是hjfjfjffjfjjfjf");
				// 将合理数据发到集合中
				item_list.addItem(item);

			}

			System.out.println(item_list.getAllItems().size() + "集合的长度");

		} catch (Exception e) {// 无数据（null）或格式不对
			e.printStackTrace();
		}

	}

	/** json数据解析昨天积分 */
	void parseJSON2(String jsonText) {

		// Same structure as parseJSON, but each entry needs only loginmoney and jobinfomoney; a
		// failure likewise leaves an empty or partly filled list, never null.
		item_list2 = new Jifen2List();

		try {

			// 将json文本解析为json对象
			JSONObject every_json = new JSONObject(jsonText);
			JSONObject user_json = every_json.getJSONObject("personmoneyman");

			JSONArray jsonArray = user_json.getJSONArray("personmoneymanlist");// 获取JsonArray对象。

			for (int i = 0; i < jsonArray.length(); i++) {

				// 获得数组json对象
				JSONObject object_json = (JSONObject) jsonArray.opt(i);

				// 用来存储数据
				Jifen2Item item = new Jifen2Item();

				// 获得单条数据
				item.setLoginmoney(object_json.getString("loginmoney"));
				System.out.println(object_json.getString("loginmoney")
						+ "loginmoney是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setJobinfomoney(object_json.getString("jobinfomoney"));
				System.out.println(object_json.getString("jobinfomoney")
						+ "jobinfomoney是hjfjfjffjfjjfjf");

				// 将合理数据发到集合中
				item_list2.addItem(item);

			}

			System.out.println(item_list2.getAllItems().size() + "集合的长度");

		} catch (Exception e) {// 无数据（null）或格式不对
			e.printStackTrace();
		}

	}

}

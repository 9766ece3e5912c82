/*
 * Shows the user's total points and today's and yesterday's earnings, each split into a login part
 * and a resume-posting part. findViewById reads the stored id and makes two requests, one after
 * the other, one for each day. It parses each response into its own list, then fills the text
 * views from the first entry of each list. parseJSON and parseJSON2 always replace their list
 * before parsing, so the emptiness check after them also catches failed requests.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.Jifen3Item;
import com.project.huntingjob.jsonparse.Jifen3List;
import com.project.huntingjob.jsonparse.Jifen4Item;
import com.project.huntingjob.jsonparse.Jifen4List;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

/**
 * 个人积分
 * 
 */
public class Perjifen extends BaseActivity {

	private TextView total_jife = null;
	private TextView today_jife = null;
	private TextView tv_today = null;
	private TextView ytv = null;

	private TextView yifabu_tv_finish = null;
	String id, mobile;
	/**
	 * Today's rows from getServerData; only index 0 is displayed.
	 */
	Jifen3List item_list;
	/**
	 * Yesterday's rows from getServerData2; only index 0 is displayed.
	 */
	Jifen4List item_list2;

	ProgressDialog myDialog;

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.perjifen);
	}

	@Override
	protected void findViewById() {
		total_jife = (TextView) findViewById(R.id.total_jife);
		today_jife = (TextView) findViewById(R.id.today_jife);
		yifabu_tv_finish = (TextView) findViewById(R.id.yifabu_tv_finish);
		tv_today = (TextView) findViewById(R.id.tv_today);
		ytv = (TextView) findViewById(R.id.ytv);

		yifabu_tv_finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
		mobile = share.getString("mobile", "0");
		id = share.getString("id", "0");

		// A missing mobile, read back as the default 0, stops the screen before any request is
		// made; the requests themselves are keyed by id.
		if (mobile.equals("0")) {
			Toast.makeText(Perjifen.this, "登陆信息有误", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		parseJSON(getServerData());
		parseJSON2(getServerData2());
		// Both lists must hold at least one entry. A null response or bad JSON leaves a list
		// empty, because each parser creates a fresh list before parsing.
		if (item_list.getAllItems().size() == 0 || item_list2.getAllItems().size() == 0) {// 获取数据失败
			Toast.makeText(Perjifen.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		String total_jifen = item_list.getItem(0).getUsermoney();
		String today_jf1 = item_list.getItem(0).getLoginmoney();
		String today_jf2 = item_list.getItem(0).getResumemoney();
		total_jife.setText(total_jifen);

		// loginmoney and resumemoney arrive as strings and are added together as ints, and the
		// message counts each event as 2 points. For example, 4 and 6 give a total of 10, 2 logins
		// and 3 resumes. An odd value such as 5 reports 2 because of integer division.
		int tjf1 = Integer.parseInt(today_jf1);
		int tjf2 = Integer.parseInt(today_jf2);
		today_jife.setText(tjf1 + tjf2 + "");
		tv_today.setText("今天送" + (tjf1 + tjf2) + "积分\n原因：登录账户" + tjf1 / 2
				+ "次，发表求职简历" + tjf2 / 2 + "次");

		// Yesterday's message uses the same sum and halving rule with the ystloginmoney and
		// ystresumemoney fields.
		String yst_jf1 = item_list2.getItem(0).getYstloginmoney();
		String yst_jf2 = item_list2.getItem(0).getYstresumemoney();
		int yjf1 = Integer.parseInt(yst_jf1);
		int yjf2 = Integer.parseInt(yst_jf2);
		ytv.setText("昨天送" + (yjf1 + yjf2) + "积分\n原因：登录账户" + yjf1 / 2
				+ "次，发表求职简历" + yjf2 / 2 + "次");
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * Posts to the today endpoint with id as a query parameter and returns the body as one string;
	 * a status other than 200, or any exception, returns null.
	 */
	private String getServerData() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String url = "http://app.example/Job/person_usermoney_today.asp?id="
					+ id;
			HttpPost httpPost = new HttpPost(url);

			if (HttpUtils.execute(httpClient, httpPost).getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpResponse httpResponse = HttpUtils.execute(httpClient, httpPost);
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

	/**
	 * Same flow as getServerData but against the yesterday endpoint; both requests run in turn on
	 * the calling thread.
	 */
	private String getServerData2() {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String url = "http://app.example/Job/person_usermoney_yestday.asp?id="
					+ id;
			HttpPost httpPost = new HttpPost(url);

			if (HttpUtils.execute(httpClient, httpPost).getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpResponse httpResponse = HttpUtils.execute(httpClient, httpPost);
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

	/**
	 * Reads personmoneyman.personmoneymanlist and adds one Jifen3Item per entry, carrying id,
	 * usermoney, loginmoney and resumemoney; a missing key throws and ends the loop, so only the
	 * entries added up to that point are kept.
	 */
	void parseJSON(String str) {

		// Replaced on every call, so a failed parse leaves an empty list rather than an old one or
		// null.
		item_list = new Jifen3List();
		try {
			JSONObject jsonObj = new JSONObject(str);
			JSONObject perinfo = jsonObj.getJSONObject("personmoneyman");
			JSONArray jsonItems = perinfo.getJSONArray("personmoneymanlist");

			for (int i = 0; i < jsonItems.length(); i++) {

				JSONObject jsonObj1 = (JSONObject) jsonItems.opt(i);
				Jifen3Item item1 = new Jifen3Item();
				item1.setId(jsonObj1.getString("id"));

				System.out.println(jsonObj1.getString("id") + "id是gjgjgjjgjgjgjgjgjgjgjgjg");

				item1.setUsermoney(jsonObj1.getString("usermoney"));
				System.out.println(jsonObj1.getString("usermoney")
						+ "usermoney是gjgjgjjgjgjgjgjgjgjgjgjg");
				item1.setLoginmoney(jsonObj1.getString("loginmoney"));
				System.out.println(jsonObj1.getString("loginmoney")
						+ "loginmoney是hjfjfjffjfjjfjf");

				item1.setResumemoney(jsonObj1.getString("resumemoney"));
				System.out.println(jsonObj1.getString("resumemoney")
						+ "resumemoney是hjfjfjffjfjjfjf");

				item_list.addItem(item1);
			}
			System.out.println(item_list.getAllItems().size() + "集合的长度");
		} catch (Exception e1) {// 无数据（null）或格式不对
			e1.printStackTrace();
		}
	}

	/**
	 * Reads the same personmoneyman.personmoneymanlist path as parseJSON, but each entry yields a
	 * Jifen4Item holding only the ystloginmoney and ystresumemoney values.
	 */
	void parseJSON2(String str) {

		// Replaced on every call, so a null or malformed response leaves it empty for the size
		// check in findViewById.
		item_list2 = new Jifen4List();
		try {
			JSONObject jsonObj = new JSONObject(str);
			JSONObject perinfo = jsonObj.getJSONObject("personmoneyman");
			JSONArray jsonItems = perinfo.getJSONArray("personmoneymanlist");

			for (int i = 0; i < jsonItems.length(); i++) {

				JSONObject jsonObj1 = (JSONObject) jsonItems.opt(i);
				Jifen4Item item2 = new Jifen4Item();
				item2.setYstloginmoney(jsonObj1.getString("ystloginmoney"));
				System.out.println(jsonObj1.getString("ystloginmoney")
						+ "ystloginmoney是gjgjgjjgjgjgjgjgjgjgjgjg");

				item2.setYstresumemoney(jsonObj1.getString("ystresumemoney"));
				System.out.println(jsonObj1.getString("ystresumemoney")
						+ "ystresumemoney是hjfjfjffjfjjfjf");

				item_list2.addItem(item2);
			}
			System.out.println(item_list.getAllItems().size() + "集合的长度");
		} catch (Exception e1) {// 无数据（null）或格式不对
			e1.printStackTrace();
		}
	}
}

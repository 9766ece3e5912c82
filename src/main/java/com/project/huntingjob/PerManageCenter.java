/*
 * Shows a job seeker's profile fetched from the server and starts other screens from its rows.
 * findViewById does all the work in one pass. It binds the views and calls getServerData for the
 * raw response, then hands that response to parseJSON, which fills the shared item field. It then
 * copies item's values into the text views and into the extras of outgoing intents. The id, name,
 * age and sex fields are set from item before any listener is attached, so every click handler
 * reads those captured values. The profile request and the avatar download both run inline during
 * findViewById.
 */
package com.project.huntingjob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.SelfCenterItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

/**
 * 求职者管理中心
 */
public class PerManageCenter extends BaseActivity {

	private TextView name = null;
	private TextView perma_tv_finish = null;

	private ImageView tv_qy1 = null;

	private TextView per_sex = null;
	private TextView per_age = null;
	private TextView per_jifen = null;
	private RelativeLayout rel1 = null;
	private RelativeLayout rel2 = null;
	private RelativeLayout rel44 = null;
	private RelativeLayout rel3 = null;
	private RelativeLayout rel4 = null;
	private RelativeLayout rel5 = null;
	private TextView top_add_jianli = null;
	private RelativeLayout rel6 = null;

	/**
	 * Copied from item in findViewById and read later by the click listeners when they build
	 * intent extras.
	 */
	String age, id, sex, strname;

	/**
	 * Holds the last parsed profile entry; it stays null when the request or the parsing fails,
	 * and findViewById treats that as a failure.
	 */
	SelfCenterItem item;

	private TextView per_lett = null;

	/**
	 * Request address built in getServerData from the stored id and mobile.
	 */
	String url;

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.permanagecenter);
	}

	@Override
	protected void findViewById() {
		perma_tv_finish = (TextView) findViewById(R.id.perma_tv_finish);
		name = (TextView) findViewById(R.id.name);
		tv_qy1 = (ImageView) findViewById(R.id.tv_qy1);
		per_jifen = (TextView) findViewById(R.id.per_jifen);
		per_sex = (TextView) findViewById(R.id.per_sex);
		per_age = (TextView) findViewById(R.id.per_age);
		rel1 = (RelativeLayout) findViewById(R.id.rel1);
		rel2 = (RelativeLayout) findViewById(R.id.rel2);
		rel5 = (RelativeLayout) findViewById(R.id.rel5);
		per_lett = (TextView) findViewById(R.id.per_lett);
		rel44 = (RelativeLayout) findViewById(R.id.rel44);
		rel4 = (RelativeLayout) findViewById(R.id.rel4);
		rel3 = (RelativeLayout) findViewById(R.id.rel3);
		rel6 = (RelativeLayout) findViewById(R.id.rel6);
		top_add_jianli = (TextView) findViewById(R.id.top_add_jianli);

		// getServerData returns null on any failure and parseJSON catches the exception that
		// follows, so the only sign of failure that reaches this point is item still being null.
		parseJSON(getServerData());
		if (item == null) {// 未登录或获取数据失败
			// getServerData may already have shown its own message and called finish when the
			// stored code is rejected; isFinishing then skips a second toast, while finish and
			// return still stop the rest of the setup.
			if (!isFinishing()) {
				Toast.makeText(PerManageCenter.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			}
			finish();
			return;
		}

		age = item.getAge();
		id = item.getId();
		strname = item.getUsername();
		sex = item.getSex();
		String jifen = item.getUsermoney();
		String img = item.getPerpic();

		name.setText(strname);
		per_sex.setText(sex);
		per_age.setText(age);
		per_jifen.setText(jifen);
		String stryn = item.getYn();
		// A yn value of 0 hides per_lett entirely; any other value is shown as its text.
		if (stryn.equals("0")) {
			per_lett.setVisibility(View.GONE);

		} else {
			per_lett.setText(stryn);
		}
		perma_tv_finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		rel1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Only name and age go to Ziliaoxiugai2, unlike the top_add_jianli and rel2
				// launches below, which also send id and sex.
				Intent intent = new Intent(PerManageCenter.this,
						Ziliaoxiugai2.class);
				intent.putExtra("name", strname);
				intent.putExtra("age", age);
				startActivity(intent);
			}
		});
		rel5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(PerManageCenter.this, Perjifen.class);
				startActivity(intent);
			}
		});
		top_add_jianli.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(PerManageCenter.this,
						AddJianli.class);
				intent.putExtra("id", id);
				intent.putExtra("name", strname);
				intent.putExtra("age", age);
				intent.putExtra("sex", sex);
				// The fixed extra state1 is the only difference from the ManageJianliActivity
				// launch below, which sends the same four values without it.
				intent.putExtra("state", "state1");

				startActivity(intent);
			}
		});

		rel2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(PerManageCenter.this,
						ManageJianliActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("name", strname);
				intent.putExtra("age", age);
				intent.putExtra("sex", sex);
				startActivity(intent);
			}
		});
		rel44.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(PerManageCenter.this,
						Postedjianli.class);
				startActivity(intent);
			}
		});
		rel4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(PerManageCenter.this,
						GuanzhuCompany.class);
				startActivity(intent);
			}
		});
		rel3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(PerManageCenter.this, Invite.class);
				startActivity(intent);
			}
		});
		rel6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Clears every key in data.db, so the next getServerData reads code as its default
				// 0 and refuses to load; MainActivity is started and this screen is finished.
				SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
				share.edit().clear().commit();
				Intent intent = new Intent(PerManageCenter.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// The avatar URL is downloaded synchronously and decoded into a drawable; any failure is
		// only printed, and tv_qy1 is left as it was.
		if (img != null) {
			try {
				Drawable d = Drawable.createFromStream(
						HttpUtils.getInputStream(new URL(img).openConnection()), img);
				tv_qy1.setImageDrawable(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * Reads the login values stored in data.db and builds the request URL from id and mobile. It
	 * returns the whole response body as one string, or null when the code check fails, the status
	 * is not 200 or anything throws.
	 */
	private String getServerData() {
		DefaultHttpClient httpClient = null;

		try {
			SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
			String permobile = share.getString("mobile", "0");
			String perid = share.getString("id", "0");
			String code = share.getString("code", "0");
			// A code of 0, which is also the default when nothing is saved, or a code of 2 stops
			// the load with a message and finishes the screen before any request is sent.
			if (code.equals("0") || code.equals("2")) {
				Toast.makeText(PerManageCenter.this, "登陆信息有误", Toast.LENGTH_LONG).show();
				finish();
				return null;
			} else {
				url = "http://app.example/Job/person_center_index.asp?id="
						+ perid + "&mobile=" + permobile;
			}
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);

			if (HttpUtils.execute(httpClient, httpPost).getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpResponse httpResponse = HttpUtils.execute(httpClient, httpPost);
				StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader2 = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));

				// readLine drops line breaks, so the body is joined into a single line; that does
				// not affect the JSON parsed next.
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
	 * Expects an object whose perinfo member holds a perinfoList array. Each entry puts a new
	 * SelfCenterItem into item, so when there are several entries only the last one is kept, and
	 * an empty array leaves item unchanged.
	 */
	void parseJSON(String str) {

		try {
			JSONObject jsonObj = new JSONObject(str);
			JSONObject perinfo = jsonObj.getJSONObject("perinfo");
			JSONArray jsonItems = perinfo.getJSONArray("perinfoList");

			for (int i = 0; i < jsonItems.length(); i++) {

				JSONObject jsonObj1 = (JSONObject) jsonItems.opt(i);
				item = new SelfCenterItem();
				item.setId(jsonObj1.getString("id"));

				System.out.println(jsonObj1.getString("id") + "id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsername(jsonObj1.getString("username"));

				System.out.println(jsonObj1.getString("username") + "username是hjfjfjffjfjjfjf");

				item.setSex(jsonObj1.getString("sex"));
				System.out.println(jsonObj1.getString("sex") + "sex是hjfjfjffjfjjfjf");

				item.setAge(jsonObj1.getString("age"));
				System.out.println(jsonObj1.getString("age") + "age是hjfjfjffjfjjfjf");

				item.setPerpic(jsonObj1.getString("perpic"));
				System.out.println(jsonObj1.getString("perpic") + "perpic是hjfjfjffjfjjfjf");

				item.setUsermoney(jsonObj1.getString("usermoney"));
				System.out.println(jsonObj1.getString("usermoney") + "usermoney是hjfjfjffjfjjfjf");

				item.setYn(jsonObj1.getString("yn"));
				System.out.println(jsonObj1.getString("yn") + "yn是hjfjfjffjfjjfjf");

			}
		} catch (Exception e1) {// 无数据（null）或格式不对

			// A null or malformed response lands here; item keeps whatever was set before the
			// failure, so a failure before the first entry leaves it null.
			e1.printStackTrace();

		}
	}
}

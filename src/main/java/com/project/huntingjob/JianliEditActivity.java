/*
 * Lists the entries the server returns for the stored login and opens JianliDetail for a tapped
 * entry. findViewById starts JsonParserApplyTask, which first shows a progress dialog. On a worker
 * thread the task runs getServerData and parseJSON to fill item_list. Back on the UI thread it
 * binds item_list to a JianliAdapter and dismisses the dialog. The activity and the task share
 * item_list, adapter and myDialog, and item_list is read only after doInBackground has written it.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.JianliAdapter;
import com.project.huntingjob.jsonparse.JianliItem;
import com.project.huntingjob.jsonparse.JianliList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianliEditActivity extends BaseActivity {
	private TextView jjlist_tv_finish = null;
	private ListView jianli_listview = null;
	/**
	 * Replaced by each parseJSON call on the worker thread; the item click handler indexes it by
	 * list position.
	 */
	JianliList item_list;
	JianliAdapter adapter;

	/**
	 * Stays null until onPreExecute creates it; it is dismissed in onPostExecute and cancelled by
	 * the back key.
	 */
	ProgressDialog myDialog = null;

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		jianli_listview = (ListView) findViewById(R.id.jianli_listview);

		jjlist_tv_finish = (TextView) findViewById(R.id.jjlist_tv_finish);

		// Each run of this method starts a new fetch with its own dialog; an AsyncTask instance
		// can be executed only once, so a new one is created every time.
		JsonParserApplyTask task = new JsonParserApplyTask();
		task.execute();

		jjlist_tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JianliEditActivity.this.finish();
			}
		});
	}

	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.jianlilist);

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {

	}

	private String getServerData() {

		try {
			// 得到传递数据
			SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
			String permobile = share.getString("mobile", "0");
			String perid = share.getString("id", "0");
			
			String code =  share.getString("code","0");
			// Missing values read as "0", so a user with no stored code takes this branch; the
			// toast goes through runOnUiThread because this method runs inside doInBackground.
			if ( code.equals("0") || code.equals("2") ) {
				runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
					public void run() {
						Toast.makeText(JianliEditActivity.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					}
				});
				 Intent intent = new Intent(this,Login.class);
				
				this.startActivity(intent);
				finish();
			}
			String url = "http://msapp.example/Job/person_manage_resume.asp?id="
					+ perid + "&mobile=" + permobile;

			HttpPost request = new HttpPost(url);
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(request);

			/* 若状态码為200 ok */
			if (response.getStatusLine().getStatusCode() == 200) {
				/* 取出回應字串 */
				HttpResponse httpResponse = httpclient.execute(request);
				// Lines are joined without separators, so line breaks in the body are dropped
				// before parsing.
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
		} catch (Exception ex) {

		}
		// Reached for any status other than 200 and for any exception swallowed above; null is the
		// only failure signal the caller gets.
		return null;
	}



	/**
	 * 解析JSon
	 * 
	 * @param strResult
	 */
	void parseJSON(String strResult) {
		item_list = new JianliList();


		try {
			// Expects an object whose "person" object holds a "personlist" array of objects, each
			// with userid, baseid, position_s, descriptions and datetime; getString throws if one
			// of them is missing.
			JSONObject jsonObjs = new JSONObject(strResult)
					.getJSONObject("person");

			JSONArray personlistArray = jsonObjs.getJSONArray("personlist");

			for (int i = 0; i < personlistArray.length(); i++) {
				// A non-object element makes this cast throw ClassCastException, which escapes to
				// doInBackground and turns the result null; two objects in the array yield two
				// items in array order.
				JSONObject jsonObj = (JSONObject) personlistArray.opt(i);

				JianliItem item = new JianliItem();

				item.setUserid(jsonObj.getString("userid"));

				System.out.println(jsonObj.getString("userid")
						+ "id是gjgjgjjgjgjgjgjgjgjgjgjg");

				item.setBaseid(jsonObj.getString("baseid"));

				System.out.println(jsonObj.getString("baseid")
						+ "baseid是gjgjgjjgjgjgjgjgjgjgjgjg");

				item.setPosition_s(jsonObj.getString("position_s"));

				System.out.println(jsonObj.getString("position_s")
						+ "position_s是hjfjfjffjfjjfjf");

				item.setDescriptions(jsonObj.getString("descriptions"));

				System.out.println(jsonObj.getString("descriptions")
						+ "descriptions是hjfjfjffjfjjfjf");

				item.setDatetime(jsonObj.getString("datetime"));

				System.out.println(jsonObj.getString("datetime")
						+ "datetime是hjfjfjffjfjjfjf");

				item_list.addItem(item);

			}
			System.out.println(item_list.getAllItems().size() + "集合的长度");

		} catch (JSONException e1) {
			// Only JSON errors stop here, so the list keeps the items added before the failure and
			// the task still reports success, possibly with an empty list.
			e1.printStackTrace();
		}

	}

	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Repeat count 0 limits this to the first event of a held key; returning true consumes
		// every key, so none reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			myDialog.cancel();
			 finish();

			System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");

		}

		return true;

	}


	class JsonParserApplyTask extends
			AsyncTask<String, Void, JianliList> {

		// 执行任务之前的预操作，在主线程中执行
		@Override
		protected void onPreExecute() {
			// The last two arguments make the dialog indeterminate and cancelable, so the user can
			// close it while the request keeps running.
			myDialog = ProgressDialog.show(JianliEditActivity.this, "加载中……",
					"正在请求数据，请稍后……", true, true);

			super.onPreExecute();
		}

		// 开始执行任务
		// 在线程池中执行的
		@Override
		protected JianliList doInBackground(String... params) {
			try {
				String s = getServerData();
				// 调用解析方法，解析获得到的信息
				parseJSON(s);

				System.out.println(item_list.getAllItems().size() + "\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");

			} catch (Exception e) {
				e.printStackTrace();
				return null;// 获取数据失败
			}

			return item_list;
		}

		// 更新进度的方法
		// 在主线程中执行的
		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}

		// 在主线程执行，result是doInBackground的返回值
		@Override
		protected void onPostExecute(JianliList result) {

			if (result != null) {

				Toast.makeText(JianliEditActivity.this, "获取数据成功", Toast.LENGTH_SHORT)
						.show();
				adapter = new JianliAdapter(JianliEditActivity.this,
						item_list.getAllItems(), R.layout.jianliitem);

				jianli_listview.setAdapter(adapter);
				jianli_listview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								String ids;
								Intent intent = new Intent(
										JianliEditActivity.this,
										JianliDetail.class);

								// Tapping the third row, for example, sends the baseid of
								// item_list index 2 as "id" together with the fixed state
								// "guanli".
								ids = item_list.getItem(position).getBaseid(); // 简历的ID
								
								
								intent.putExtra("id", ids);
								intent.putExtra("state", "guanli");
								
								JianliEditActivity.this.startActivity(intent);

							}

						});

			} else {
				Toast.makeText(JianliEditActivity.this, "获取数据失败，请检查网络连接后重试",
						Toast.LENGTH_LONG).show();
			}

			// Runs in both branches, so the dialog closes whether or not data arrived.
			myDialog.dismiss();

		}

	}

}

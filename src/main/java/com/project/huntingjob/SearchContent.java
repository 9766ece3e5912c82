/*
 * Shows a list of search results fetched from a URL that the starting Intent passes in.
 * findViewById runs after loadViewLayout has set the layout and starts JsonParserApplyTask. The
 * task's background step reads the "state" and "str" extras, posts to the str URL through
 * getServerData, and fills item_list through parseJSON. onPostExecute binds item_list to the
 * ListView and opens HunterDetail with the tapped row's id and userid. myDialog is shared between
 * the task and onKeyDown, which cancels it on Back.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.AllContentAdapter;
import com.project.huntingjob.jsonparse.AllContentItem;
import com.project.huntingjob.jsonparse.AllContentList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchContent extends BaseActivity {

	private TextView search_tv_finish = null;// 返回按钮
	private ListView searcontent_listview = null;// 查询返回内容

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		search_tv_finish = (TextView) findViewById(R.id.search_tv_finish);
		// The list view must be found before the task starts, since onPostExecute sets its
		// adapter; the extras are read later on the worker thread.
		searcontent_listview = (ListView) findViewById(R.id.searcontent_listview);
		// 多线程
		new JsonParserApplyTask().execute();
		// 返回键
		search_tv_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.searchcontent);

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

//	从服务器获取数据
	private String getServerData(String url) {
		try {
			// 获取HttpPost对象
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// The request is executed twice: the first call only checks for status 200 and the
			// second is read for the body, so the server receives two POSTs per load.
			HttpPost httpRequest = new HttpPost(url);
			// 发出HTTP request
			if (httpClient.execute(httpRequest).getStatusLine().getStatusCode() == 200) {
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				StringBuilder builder = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));
				// Lines are appended without separators, so line breaks in the body are dropped;
				// the JSON parsing does not depend on them.
				for (String s = reader.readLine(); s != null; s = reader
						.readLine()) {
					builder.append(s);
				}
				Log.i("cat", ">>>>>>" + builder.toString());
				return builder.toString();
			}
		} catch (Exception e) {
		}
		// Reached on a non-200 status or any exception, so null means no data.
		return null;
	}
//解析数据
	AllContentList item_list;
	/**
	 * Expects {"person":{"personlist":[...]}} in which each element has the string fields id,
	 * userid, username, sex, age, perpic, qualification, position_b, position_s, Province and
	 * datetime. item_list is replaced on every call. A JSONException stops the loop and leaves
	 * only the items parsed so far.
	 */
	void parseJSON(String json) {
		item_list = new AllContentList();
		try {
			JSONObject jobject = new JSONObject(json);
			JSONObject jsonobject = jobject.getJSONObject("person");
			JSONArray jsonarry = jsonobject.getJSONArray("personlist");
			for (int i = 0; i < jsonarry.length(); i++) {
				JSONObject object = (JSONObject) jsonarry.opt(i);
				AllContentItem item = new AllContentItem();
				item.setId(object.getString("id"));
				System.out.println(object.getString("id") + "id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUserid(object.getString("userid"));
				System.out.println(object.getString("userid") + "userid是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsername(object.getString("username"));
				System.out.println(object.getString("username") + "username是hjfjfjffjfjjfjf");
				item.setSex(object.getString("sex"));
				System.out.println(object.getString("sex") + "sex是hjfjfjffjfjjfjf");
				item.setAge(object.getString("age"));
				System.out.println(object.getString("age") + "age是hjfjfjffjfjjfjf");
				item.setPerpic(object.getString("perpic"));
				System.out.println(object.getString("perpic") + "perpic是hjfjfjffjfjjfjf");
				item.setQualification(object.getString("qualification"));
				System.out.println(object.getString("qualification") + "qualification是hjfjfjffjfjjfjf");
				item.setPosition_b(object.getString("position_b"));
				System.out.println(object.getString("position_b") + "position_b是hjfjfjffjfjjfjf");
				item.setPosition_s(object.getString("position_s"));
				System.out.println(object.getString("position_s") + "position_s是hjfjfjffjfjjfjf");
				item.setProvince(object.getString("Province"));
				System.out.println(object.getString("Province") + "Province是hjfjfjffjfjjfjf");
				item.setDatetime(object.getString("datetime"));
				System.out.println(object.getString("datetime") + "datetime是hjfjfjffjfjjfjf");
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size() + "集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	AllContentAdapter adapter;
	ProgressDialog myDialog = null;
//	多线程
	class JsonParserApplyTask extends AsyncTask<String, Void, AllContentList> {

		// 在后台中运行，不能直接操作ui，后台运行
		@Override
		protected AllContentList doInBackground(String... arg0) {
			// 运行在工作线程中
			String str_id = getIntent().getExtras().getString("state");
			// All six recognised states take the same path, with the str extra as the URL to post.
			// Any other state skips parsing, so on a first run item_list is still null and the
			// size print throws. The catch then returns null, which onPostExecute reports as a
			// failure.
			try {
				if (str_id.equals("111")) {
					String data = getIntent().getExtras().getString("str");
					parseJSON(getServerData(data));
				} else if (str_id.equals("000")) {
					String data = getIntent().getExtras().getString("str");
					parseJSON(getServerData(data));
				} else if (str_id.equals("100")) {
					String data = getIntent().getExtras().getString("str");
					parseJSON(getServerData(data));
				} else if (str_id.equals("110")) {
					String data = getIntent().getExtras().getString("str");
					parseJSON(getServerData(data));
				} else if (str_id.equals("101")) {
					String data = getIntent().getExtras().getString("str");
					parseJSON(getServerData(data));
				} else if (str_id.equals("001")) {
					String data = getIntent().getExtras().getString("str");
					parseJSON(getServerData(data));
				}
				System.out.println(item_list.getAllItems().size()
						+ "\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			} catch (Exception e) {
				e.printStackTrace();
				return null;// 获取数据失败
			}
			// Returns the same object the field holds, which onPostExecute reads directly.
			return item_list;
		}

		@Override
		// 用于初始化一些组件，运行在UI线程
		protected void onPreExecute() {
			// 初始化操作，加载动画，运行在主线程ui中
//			启动加载框
			myDialog = ProgressDialog.show(SearchContent.this, "加载中……",
					"正在请求数据，请稍后……", true, true);
			super.onPreExecute();
		}

		@Override
		/**
		 * update的结果会显示在这里来
		 */
		// 用于可视化progress的变化，运行在ui线程
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		/**
		 * 这个方法是运行在ui线程
		 */
//		后台处理结束的返回结果
		protected void onPostExecute(AllContentList result) {
			// result is null only when doInBackground caught an exception.
			if (result != null) {
				Toast.makeText(SearchContent.this, "获取数据成功", Toast.LENGTH_SHORT)
						.show();
				adapter = new AllContentAdapter(SearchContent.this,
						item_list.getAllItems(), R.layout.allcontentitem);
				searcontent_listview.setAdapter(adapter); // 适配器
																			
//				加载适配器，为之添加事件
				searcontent_listview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								
								// arg2 is the tapped position, used as an index into item_list,
								// which backs the adapter in the same order.
								String id = item_list.getItem(arg2).getId();	
								String userid = item_list.getItem(arg2).getUserid();
								Intent intent = new Intent();
								intent.setClass(SearchContent.this,HunterDetail.class);
								intent.putExtra("id", id);
								intent.putExtra("userid", userid);
								startActivity(intent);
							}
						});
			} else {
				Toast.makeText(SearchContent.this, "获取数据失败，请检查网络连接后重试",
						Toast.LENGTH_LONG).show();
			}
			// Runs on both branches; the dialog was shown as cancelable, so Back can also close it
			// while loading.
			myDialog.dismiss(); // 退出加载框
		}
	}

//	返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat cancels the loading dialog and closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			myDialog.cancel();
			finish();
			System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		}
		// Returning true for every key marks all key events as handled, so none reach the default
		// handling.
		return true;
	}

}

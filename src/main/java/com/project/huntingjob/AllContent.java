/*
 * Fetches a list of person entries from the server and shows them in a ListView. The overridden
 * hooks set the layout and bind the views, and binding starts a JsonParserApplyTask at once. The
 * task downloads the JSON with getServerData off the UI thread and fills item_list through
 * parseJSON. onPostExecute then builds the adapter and the row handler that opens HunterDetail.
 * all_qiu reloads the list, all_zhao opens CompanySearch with a company-list URL and
 * select_tv_finish closes the screen.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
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

public class AllContent extends BaseActivity {

	private TextView select_tv_finish = null;
	private ImageView all_qiu = null;
	private ImageView all_zhao = null;
	private ListView allcontent_listview = null;
	/**
	 * Replaced on every parseJSON call; the row click handler reads the latest list, which matches
	 * the adapter built from it.
	 */
	AllContentList item_list;//保存解析的数据的集合
	AllContentAdapter adapter;
	/**
	 * Set in onPreExecute and dismissed in onPostExecute; onKeyDown also cancels it.
	 */
	ProgressDialog myDialog = null;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.allcontent);
	}
	@Override
	protected void findViewById() {
		select_tv_finish = (TextView) findViewById(R.id.select_tv_finish);
		all_qiu = (ImageView) findViewById(R.id.all_qiu);
		all_zhao = (ImageView) findViewById(R.id.all_zhao);
		allcontent_listview = (ListView) findViewById(R.id.allcontent_listview);
		
		//开启异步并执行异步
		JsonParserApplyTask task = new JsonParserApplyTask();
		// The first load starts as soon as the views are bound.
		task.execute();
		all_qiu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new task is built on every click, because an AsyncTask instance can be
				// executed only once.
				JsonParserApplyTask task = new JsonParserApplyTask();
				task.execute();
			}
		});
		//跳转按钮
		all_zhao.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				//跳转
				Intent intent = new Intent(AllContent.this,CompanySearch.class);
				// CompanySearch receives the state "200" and the URL it should use.
				intent.putExtra("state", "200");
				String str="http://msapp.huntingjob.example/Job/company_index.asp";
				intent.putExtra("str", str);
				AllContent.this.startActivity(intent);
			}
		});
		//完成控件
		select_tv_finish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AllContent.this.finish();
			}
		});
	}
	
	@Override
	public void onClick(View arg0) {
		OnClickBar(arg0);
	}

	/**
	 * Sends an empty POST, and only if that reply is 200 sends it a second time and reads the
	 * second reply's body. It returns null on any other status or on any exception, and the
	 * exception is dropped.
	 */
	private String getServerData() {
		DefaultHttpClient client = new DefaultHttpClient();
		String url = "http://msapp.huntingjob.example/job/Person_index.asp";
		String line = "";
		HttpPost hpost = new HttpPost(url);
		try {
			HttpResponse response = client.execute(hpost);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpResponse res = client.execute(hpost);
				StringBuilder builder = new StringBuilder();
				BufferedReader buffer = new BufferedReader(new InputStreamReader(
						res.getEntity().getContent()));
				// Lines are appended with no separator, so line breaks in the body are lost; JSON
				// parsing does not depend on them.
				for (line = buffer.readLine(); line != null; line = buffer
						.readLine()) {
					builder.append(line);
				}
				Log.i("cat", ">>>>>>" + builder.toString());
				return builder.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}
	/**
	 * Expects an object whose "person" object holds a "personlist" array. Each element must have
	 * every key read below, since getString throws otherwise. A JSONException is only printed and
	 * keeps the items added before it, and an empty array gives an empty list.
	 */
	void parseJSON(String string) {
		item_list = new AllContentList();
		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONObject jsonObject1 = jsonObject.getJSONObject("person");
			JSONArray jsonarray = jsonObject1.getJSONArray("personlist");

			
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject object = (JSONObject) jsonarray.opt(i);//记录里面对象
				AllContentItem item = new AllContentItem();	
				item.setId(object.getString("id"));
				System.out.println(object.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUserid(object.getString("baseid"));
				System.out.println(object.getString("baseid")+"baseid是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsername(object.getString("username"));
				System.out.println(object.getString("username")+"username是hjfjfjffjfjjfjf");
				item.setSex(object.getString("sex"));
				System.out.println(object.getString("sex")+"sex是hjfjfjffjfjjfjf");
				item.setAge(object.getString("age"));
				System.out.println(object.getString("age")+"age是hjfjfjffjfjjfjf");
				item.setPerpic(object.getString("perpic"));
				System.out.println(object.getString("perpic")+"perpic是hjfjfjffjfjjfjf");
				item.setQualification(object.getString("qualification"));
				System.out.println(object.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
				item.setPosition_b(object.getString("position_b")); 
				System.out.println(object.getString("position_b")+"position_b是hjfjfjffjfjjfjf");
				item.setPosition_s(object.getString("position_s")); 
				System.out.println(object.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
				item.setProvince(object.getString("Province"));
				System.out.println(object.getString("Province")+"Province是hjfjfjffjfjjfjf");
				item.setDatetime(object.getString("datetime"));
				System.out.println(object.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	class JsonParserApplyTask extends AsyncTask<String, Void, AllContentList> {
		//令一个类继承AsyncTask
		@Override
		protected AllContentList doInBackground(String... params) {
			try {
				// Any exception that escapes parsing is caught below and returns null; otherwise
				// item_list is returned even when it is empty.
				parseJSON(getServerData());
				System.out.println(item_list.getAllItems().size()+"\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			} catch (Exception e) {
				e.printStackTrace();
				return null;// 获取数据失败
			}
			return item_list;
		}
		
		@Override
		protected void onPreExecute() {
			// An indeterminate dialog that the user may cancel.
			myDialog = ProgressDialog.show(AllContent.this, 
					"加载中……", "正在请求数据，请稍后……", true, true);
			super.onPreExecute();
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(AllContentList result) {
			// A null result means the catch in doInBackground was hit; the dialog is dismissed on
			// both paths.
			if(result!=null){
				Toast.makeText(AllContent.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				adapter = new AllContentAdapter(AllContent.this,
						item_list.getAllItems(), R.layout.allcontentitem);
				allcontent_listview.setAdapter(adapter);
				
				
				//设置监听事件
				allcontent_listview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// The row position indexes item_list directly because the adapter was
						// built from the same list. The baseid value travels as "id" and the item
						// id as "userid".
						String baseid = item_list.getItem(arg2).getUserid();
						String id = item_list.getItem(arg2).getId();
						//实现跳转、
						Intent intent = new Intent(AllContent.this,
								HunterDetail.class);
						intent.putExtra("id", baseid);
						intent.putExtra("userid", id);
						startActivity(intent);
					}
				});
				
			} else {
				Toast.makeText(AllContent.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			}
			myDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press cancels the dialog and finishes; every key returns true, so no
		// key event reaches the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
		    // The dialog already exists here, because the first task starts in findViewById and
		    // its onPreExecute creates it.
		    myDialog.cancel();
		    finish();
		    System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		    return true;
		}
		else return true;
	}
	/**
	 * These hooks are left empty; the loading and listeners are set up in findViewById.
	 */
	@Override
	protected void processLogic() {
		
		
	}
	@Override
	protected void setListener() {
		
		
	}
}

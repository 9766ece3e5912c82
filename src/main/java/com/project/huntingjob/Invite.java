/*
 * Loads the signed-in user's list of invitation entries from the server, shows them in a list, and
 * opens InviteContent for a tapped row. Setting up the views starts JsonParserApplyTask. That task
 * shows a progress dialog, then on a background thread fetches the JSON through getServerData and
 * turns it into the shared item_list field with parseJSON. Back on the UI thread it either binds
 * an InviteAdapter or reports failure. The back key and the finish label both close the screen.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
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

import com.project.huntingjob.jsonparse.InviteAdapter;
import com.project.huntingjob.jsonparse.InviteItem;
import com.project.huntingjob.jsonparse.InviteList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invite extends BaseActivity {
	
	InviteAdapter adapter;
	/**
	 * Filled by parseJSON on the background thread and read later on the UI thread by the adapter
	 * and the row click handler; it is null after a JSON format error.
	 */
	InviteList item_list;
	private TextView  invite_tv_finish = null;
	private ListView invite_list= null;
	/**
	 * Created in onPreExecute, so it stays null until the task has started.
	 */
	ProgressDialog myDialog = null;

	@Override
	public void onClick(View arg0) {
		OnClickBar(arg0);
	}

	@Override
	protected void findViewById() {
		invite_tv_finish = (TextView) this.findViewById(R.id.invite_tv_finish);
		invite_list = (ListView)this.findViewById(R.id.invite_list);
	  // execute runs onPreExecute right away, so the progress dialog is already showing before the
	  // click listener below is attached.
	  new JsonParserApplyTask().execute();
		
		//点击返回按钮
		invite_tv_finish .setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {	
				finish();
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.inviteletterlist);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}
	/**
	 * Returns the whole response body joined into one string, or null when the status is not 200
	 * or any exception is thrown, since the empty catch swallows it. Lines are appended without
	 * separators, so line breaks are dropped, which JSON tolerates.
	 */
	private String getServerData() {
		try{
			// When nothing is stored, mobile and id fall back to "0" and are sent in the query as
			// that literal value.
			SharedPreferences share = getSharedPreferences("data.db", MODE_PRIVATE);//取存储的数据
			String permobile = share.getString("mobile", "0");//取存储的用户名
			String perid = share.getString("id", "0");//取存储的用户id
			String code = share.getString("code", "0");
			// A code of "0" (the default when none is stored) or "2" counts as bad login data: a
			// toast is posted to the UI thread and Login is started, but the request below still
			// runs.
			if (code.equals("0") || code.equals("2")) {
				runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
					public void run() {
						Toast.makeText(Invite.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					}
				});
				Intent intent = new Intent(this, Login.class);
				startActivity(intent);
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();  
			String url="http://api.jobsite.example/job/person_spend_list.asp?id="+perid+"&mobile="+permobile;
			HttpPost httpReq = new HttpPost(url); 
			HttpResponse httpResp = httpClient.execute(httpReq);  
			int statusCode = httpResp.getStatusLine().getStatusCode();
			if(statusCode==HttpStatus.SC_OK)  
			{  
				// The body is read from a second execution of the same request, not from httpResp.
				HttpResponse httpRes=httpClient.execute(httpReq);//取得返回的字符串 
				StringBuilder jsonBuilder = new StringBuilder();
				BufferedReader jsonReader = new BufferedReader(new InputStreamReader(httpRes.getEntity().getContent()));
				String line;
				line = jsonReader.readLine();
				while (line != null){
					jsonBuilder.append(line);
					line = jsonReader.readLine();
				}	
				Log.i("cat", ">>>>>>" + jsonBuilder.toString());
				return jsonBuilder.toString();
			}

		}catch (Exception e) {  					 
		}
		return null;

	}
	/**
	 * Expects {"UserContdet": {"UserContdetList": [{id, companyname, InfoContent, Datetime},
	 * ...]}}. Every field is read with getString, so one missing key throws and makes the whole
	 * list null instead of skipping that row.
	 */
	void parseJSON(String jsonString) {
		item_list = new InviteList();

		try {
			JSONObject result = new JSONObject(jsonString);
			JSONObject UserContdet = result.getJSONObject("UserContdet");
			JSONArray UserContdetList = UserContdet.getJSONArray("UserContdetList");
			for (int i = 0; i < UserContdetList.length(); i++) {
				JSONObject data = (JSONObject) UserContdetList.opt(i);
				InviteItem item = new InviteItem();
				item.setId(data.getString("id"));
                System.out.println(data.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setCompanyname(data.getString("companyname"));
				System.out.println(data.getString("companyname")+"companyname是hjfjfjffjfjjfjf");
				item.setInfoContent(data.getString("InfoContent"));
				System.out.println(data.getString("InfoContent")+"InfoContent是hjfjfjffjfjjfjf");
				item.setDatetime(data.getString("Datetime"));
				System.out.println(data.getString("Datetime")+"Datetime是hjfjfjffjfjjfjf");
				item_list.addItem(item);
				
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");

		} catch (JSONException e) {
			e.printStackTrace();
			item_list = null;// 格式不对，按获取失败处理
		}
	}
	class JsonParserApplyTask extends AsyncTask<String, Void, InviteList> {

		@Override
		protected InviteList doInBackground(String... params) {
			try {
				parseJSON(getServerData());
				// When parseJSON has set item_list to null, this size lookup throws a
				// NullPointerException, which lands in the catch and becomes a null result. A
				// valid but empty list returns normally with zero rows.
				System.out.println(item_list.getAllItems().size()+"多少个内容\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			} catch (Exception e) {
				e.printStackTrace();
				return null;// 获取数据失败
			}
			
			return item_list;
		}

		protected void onPreExecute() {
			// Indeterminate and cancelable; onPostExecute dismisses it whichever way the fetch
			// ends.
			myDialog = ProgressDialog.show(Invite.this, "加载中……", "正在请求数据，请稍后……", true, true); 
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

		protected void onPostExecute(final InviteList result) {
			if (result != null) {
				
				Toast.makeText(Invite.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				// The adapter gets the same item list that the click handler reads, so a row
				// position maps straight to item_list.getItem(position).
				adapter = new InviteAdapter(Invite.this, item_list.getAllItems(), R.layout.inviteletteritem);
				invite_list .setAdapter(adapter);		
				invite_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
      Intent intent = new Intent(Invite.this,InviteContent.class);
      String id2 = item_list.getItem(position).getId();
	
     // The item's id travels under the key "id", which InviteContent reads back from its intent
     // extras to fetch the detail.
     intent.putExtra("id",id2);
     startActivity(intent);
				}});

			} else {
				Toast.makeText(Invite.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();

			}		
			myDialog.dismiss(); 
		}
	}
	/**
	 * Returns true for every key, so all key events are consumed here. Only a first, non-repeated
	 * back press cancels the dialog and closes the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			myDialog.cancel();
			finish();
			System.out.println("执行了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		}
		return true;
	}	
}

/*
 * Loads the résumés recently delivered for the stored account, parses them into RecentlyJianliItem
 * rows, and lists them. Tapping a row opens RecentlyJianliDetail with that row's id and baseid.
 * JsonParserApplyTask does the work: onPreExecute shows a dialog, doInBackground runs
 * getServerData then parseJSON off the UI thread to fill the shared item_list, and onPostExecute
 * binds the list and closes the dialog. onKeyDown shares myDialog and cancels it on Back.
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

import com.project.huntingjob.jsonparse.RecentlyJianliAdapter;
import com.project.huntingjob.jsonparse.RecentlyJianliItem;
import com.project.huntingjob.jsonparse.RecentlyJianliList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentlyJianli extends BaseActivity{
	
	/**
	 * Filled by getServerData from preferences and used only to build the request URL.
	 */
	String mobile,id;
	
	private TextView recent_tv_finish=null;
	private ListView recent_listview=null;
	//对话框
	ProgressDialog myDialog = null;
	
	/**
	 * Built in onPostExecute from item_list's own list, so the adapter row positions match
	 * item_list's indexes.
	 */
	RecentlyJianliAdapter adapter;
	RecentlyJianliList item_list;
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		recent_tv_finish = (TextView)this.findViewById(R.id.recent_tv_finish);
		recent_listview = (ListView)this.findViewById(R.id.recent_listview);
		
		
		// The views must already be found here, because onPostExecute uses recent_listview.
		new JsonParserApplyTask().execute();//开始加载
		
		
		//完成“最近投递简历”按钮
		recent_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回前一个页面
				finish();
			}
		});
	}
	
	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.recentlijianli);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}
	
	/*******************************请求服务器数据***************************/
	private String getServerData(){
		 // A value of "0" is the default that marks a missing entry.
		 SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
		 
		 mobile= share.getString("mobile", "0");
		 id=share.getString("id", "0");
		 
		 // Only mobile is checked; id may still be "0". The toast is posted to the UI thread
		 // because this code runs in doInBackground. finish() does not stop this method, so the
		 // request below still goes out.
		 if(mobile.equals("0"))
		 {
			 runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
				 public void run() {
					 Toast.makeText(RecentlyJianli.this, "登陆信息有误", Toast.LENGTH_LONG).show();
				 }
			 });
			 finish();
		 }
		 
		 try {
						DefaultHttpClient httpClient = new DefaultHttpClient();
						// id and mobile are placed into the query string unencoded.
						String url="http://api.jobserver.example/job/company_newtoudi_list.asp?"+"id="+id+"&mobile="+mobile;
						HttpPost httpPost = new HttpPost(url);
						// This first call is used only for the status. On 200 the request is
						// repeated, and the body of that second response is read.
						int res = httpClient.execute(httpPost).getStatusLine().getStatusCode();
						if(res==200){
						HttpResponse httpResponse = httpClient.execute(httpPost);
						StringBuilder builder = new StringBuilder();
						BufferedReader bufferedReader2 = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity().getContent()));
						// The lines are concatenated with nothing between them, which keeps the
						// JSON intact.
						for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2.readLine()) {
						builder.append(s);
						}
						Log.i("cat",">>>>>>" + builder.toString());
						return  builder.toString();
					}
						} catch (Exception e) {
						}
					   // A status other than 200, or any exception along the way, yields null.
					   return null;
				}
	
	
	/*************************解析json数据*************************************/
	void parseJSON(String strResult) {
		// The list is created before the try block, so it exists even when parsing fails.
		item_list = new RecentlyJianliList();
		try {
		// The expected shape is {"deliverContdet":{"deliverContdetList":[...]}}. Each field uses
		// getString, so a missing key throws.
		JSONObject jsonObj = new JSONObject(strResult);
		JSONObject detailObj = jsonObj.getJSONObject("deliverContdet");
		JSONArray listJsonArray = detailObj.getJSONArray("deliverContdetList");
		for ( int i = 0; i < listJsonArray.length(); i++) {
		JSONObject jsonObject = (JSONObject) listJsonArray.opt(i);
		RecentlyJianliItem item= new RecentlyJianliItem();
		item.setId(jsonObject.getString("id"));
		System.out.println(jsonObject.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
		item.setBaseid(jsonObject.getString("baseid"));
		System.out.println(jsonObject.getString("baseid")+"baseid是gjgjgjjgjgjgjgjgjgjgjgjg");
		item.setUsername(jsonObject.getString("username"));//用户名
		System.out.println(jsonObject.getString("username")+"username是hjfjfjffjfjjfjf");
		item.setSex(jsonObject.getString("sex"));//性别
		System.out.println(jsonObject.getString("sex")+"sex是hjfjfjffjfjjfjf");
		item.setAge(jsonObject.getString("age"));//年龄
		System.out.println(jsonObject.getString("age")+"age是hjfjfjffjfjjfjf");
		item.setPerpic(jsonObject.getString("perpic"));//照片
		System.out.println(jsonObject.getString("perpic")+"perpic是hjfjfjffjfjjfjf");
		item.setQualification(jsonObject.getString("qualification"));//学历
		System.out.println(jsonObject.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
		item.setPosition_s(jsonObject.getString("position_s"));//职位名称
		System.out.println(jsonObject.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
		item.setProvince(jsonObject.getString("province"));//地区
		System.out.println(jsonObject.getString("province")+"province是hjfjfjffjfjjfjf");
		item.setDatetime(jsonObject.getString("datetime"));//日期
		System.out.println(jsonObject.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
		// Rows are added one by one. If the third element lacks "age", the first two rows remain
		// in the list when the exception stops the loop.
		item_list.addItem(item);
		}
		System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (JSONException e) {
		// item_list is left non-null here, holding whatever was parsed before the error. The task
		// therefore still reports success and shows those rows, or an empty list.
		e.printStackTrace();
		}
	}
	
	
class JsonParserApplyTask extends AsyncTask<String, Void, RecentlyJianliList> {

		@Override
		protected RecentlyJianliList doInBackground(String... params) {
			try {
				// An exception from a null reply or a malformed element is caught below and
				// becomes a null result.
				parseJSON(getServerData());
				System.out.println(item_list.getAllItems().size()+"多少个内容……………………………………………………………………………………");
			} catch (Exception e) {
			e.printStackTrace();
			return null;// 获取数据失败
			}
			return item_list;
		}
		
		@Override
		protected void onPreExecute() {
			
			// The dialog is indeterminate and cancelable, and it is shown on the UI thread before
			// the background work starts.
			myDialog = ProgressDialog.show(RecentlyJianli.this, 
			"加载中……", "正在请求数据，请稍后……", true, true);
		super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
		}
		

		@Override
		protected void onPostExecute(RecentlyJianliList result) {
			// A null result happens only when doInBackground caught an exception. A parse error
			// alone still arrives here as a list.
			if (result != null) {
				Toast.makeText(RecentlyJianli.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				//为listview设置适配器
				adapter = new RecentlyJianliAdapter(RecentlyJianli.this, item_list.getAllItems(),
				R.layout.recentlyjianliitem);
				recent_listview.setAdapter(adapter);
				recent_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
						 // arg2 is the tapped position, which is read straight from item_list.
						 String id=item_list.getItem(arg2).getId();
						 String baseid=item_list.getItem(arg2).getBaseid();
						 Intent intent=new Intent(RecentlyJianli.this,RecentlyJianliDetail.class);
						 intent.putExtra("id", id);
						 intent.putExtra("baseid",baseid);
						 startActivity(intent);
					}
				});
			}
			else Toast.makeText(RecentlyJianli.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			// The dialog is dismissed after either outcome.
			myDialog.dismiss();
		}
		}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only the first Back press closes the dialog and the screen. Returning true for every key
	// keeps all key events from default handling.
	if (keyCode== KeyEvent.KEYCODE_BACK && event.getRepeatCount()== 0) {
		
			//关闭进度条
				
				myDialog.cancel();
				finish();
				System.out.println("执行了……………………………………………………………………");
			}
			return true;
		}
}

/*
 * Loads a list of person records for the stored login, shows them in a ListView, and opens
 * HunterDetail for a tapped row. findViewById starts JsonParserApplyTask, and onPreExecute shows a
 * progress dialog. doInBackground calls getServerData, which also stores the login's mobile and id
 * in fields, and then parseJSON, which rebuilds the shared item_list. onPostExecute binds that
 * list to the adapter and row clicks on the UI thread and dismisses the dialog.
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

import com.project.huntingjob.jsonparse.GuanzhuPerAdapter;
import com.project.huntingjob.jsonparse.GuanzhuPerItem;
import com.project.huntingjob.jsonparse.GuanzhuPerList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanzhuPer extends BaseActivity {
	
	private TextView guanzhuper_tv_finish = null;
	private ListView guanzhuper_listview = null;
	/**
	 * Created in onPreExecute, dismissed in onPostExecute and cancelled by the back key.
	 */
	ProgressDialog myDialog = null;
	//保存解析返回的数据
	GuanzhuPerList item_list;
	GuanzhuPerAdapter  adapter;
	/**
	 * Filled from preferences in getServerData on the background thread; "0" when nothing is
	 * stored.
	 */
	String mobile;
	/**
	 * In onItemClick, a local variable of the same name hides this field.
	 */
	String id;
	
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.guanzhuperlist);
	}

	@Override
	protected void findViewById() {
		guanzhuper_tv_finish = (TextView) findViewById(R.id.guanzhuper_tv_finish);
		guanzhuper_listview = (ListView) findViewById(R.id.guanzhuper_listview);
		
		// The list view must be found before the task starts, because onPostExecute sets its
		// adapter.
		new JsonParserApplyTask().execute();
		
		guanzhuper_tv_finish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}
   // 从服务器得到数据
	private String getServerData() {
		// Runs on the AsyncTask worker thread. It returns the body lines joined without line
		// breaks, or null on a non-200 status or any exception.
		try {
			
			SharedPreferences share = getSharedPreferences("data.db", MODE_PRIVATE);
			mobile = share.getString("mobile", "0");
			id = share.getString("id", "0");
			// A missing mobile only triggers a message and finish(); finish() does not return from
			// this method, so the request below is still sent with "0" values.
			if (mobile.equals("0")) {
				// Toasts must be shown on the UI thread, and this code runs in doInBackground.
				runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
					public void run() {
						Toast.makeText(GuanzhuPer.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					}
				});
				finish();
			}
			
			// 从网络中获取字符串
			DefaultHttpClient httpClient = new DefaultHttpClient();

				//用post传递服务器
				String uri = "http://jobs.example/job/company_guanzhu_list.asp?id="+id+"&mobile="+mobile;
				// id and mobile are placed in the query string; the POST has no body.
				HttpPost request = new HttpPost(uri);
				// Only this response's status is checked; the body comes from a second execute of
				// the same request.
				HttpResponse response = httpClient.execute(request);
				
				// 若状态码为200 ok
				if (response.getStatusLine().getStatusCode() == 200) {
					// 取出响应字符串
					HttpResponse httpResponse = httpClient.execute(request);
						StringBuilder entityStringBuilder = new StringBuilder();
						BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(httpResponse.getEntity().getContent()));
							String line = "";
						// readLine strips line terminators, and this does not change the parsed
						// JSON, because line breaks are only whitespace there.
						for (line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
							entityStringBuilder.append(line);
						}
						Log.i("cat", ">>>>>>"+ entityStringBuilder.toString());
						return entityStringBuilder.toString();
				}

		} catch (Exception e) {
		}

		// Reached for non-200 responses and for exceptions swallowed by the empty catch.
		return null;
	}
	
	/**
	 * Rebuilds item_list from {"GuanZhuContdet":{"GuanZhuContdetList":[...]}}, where each element
	 * must hold all ten string fields read below. A missing key throws JSONException, which is
	 * caught here and leaves the items parsed so far. A null or non-object element escapes as a
	 * runtime exception to doInBackground.
	 */
	void parseJSON(String strResult) {
		item_list = new GuanzhuPerList();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			JSONObject contentJSONObj = jsonObj.getJSONObject("GuanZhuContdet");
			JSONArray infocomlistAry = contentJSONObj.getJSONArray("GuanZhuContdetList");
			for (int i = 0; i < infocomlistAry.length(); i++) {
				JSONObject jsonObject = (JSONObject) infocomlistAry.opt(i);
				GuanzhuPerItem item = new GuanzhuPerItem();
				item.setId(jsonObject.getString("id")); 
				System.out.println(jsonObject.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				
				item.setBaseid(jsonObject.getString("baseid")); 
				System.out.println(jsonObject.getString("baseid")+"baseid是gjgjgjjgjgjgjgjgjgjgjgjg");
				
				item.setUsername(jsonObject.getString("username")); 
				System.out.println(jsonObject.getString("username")+"username是hjfjfjffjfjjfjf");
				
				item.setSex(jsonObject.getString("sex")); 
				System.out.println(jsonObject.getString("sex")+"sex是hjfjfjffjfjjfjf");
				
				item.setAge(jsonObject.getString("age")); 
				System.out.println(jsonObject.getString("age")+"age是hjfjfjffjfjjfjf");
				
				item.setPerpic(jsonObject.getString("perpic")); 
				System.out.println(jsonObject.getString("perpic")+"perpic是hjfjfjffjfjjfjf");
				
				item.setQualification(jsonObject.getString("qualification")); 
				System.out.println(jsonObject.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
				
				item.setPosition_s(jsonObject.getString("position_s")); 
				System.out.println(jsonObject.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
				
				item.setProvince(jsonObject.getString("province")); 
				System.out.println(jsonObject.getString("province")+"province是hjfjfjffjfjjfjf");
				
				item.setDatetime(jsonObject.getString("datetime")); 
				System.out.println(jsonObject.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
				// Array order is kept, so a ListView position maps straight to an item index.
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size() + "集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	 //task类
	   class JsonParserApplyTask extends AsyncTask<String, Void, GuanzhuPerList>{
	       //后台执行体
			protected GuanzhuPerList doInBackground(String... params) {
				// Any escaping exception turns into a null result, which onPostExecute shows as a
				// failure. Otherwise it returns the shared item_list field.
				try{
					String strResult = getServerData();
					//解析json格式的数据
					parseJSON(strResult);

					System.out.println(item_list.getAllItems().size()+"多少个内容…………………………………………………………………………");
				}catch(Exception e){
					e.printStackTrace();
					return null;// 获取数据失败
				}
				return item_list;
			}
			
		
		//预执行体
		@Override
		protected void onPreExecute() {
			// Indeterminate and cancelable. Cancelling hides the dialog but leaves the task
			// running.
			myDialog = ProgressDialog.show(GuanzhuPer.this, "加载中……", "正在请求数据，请稍后……", true, true);
			super.onPreExecute();
		}
	    //更新
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(GuanzhuPerList result) { // 执行完毕，显示结果
			// A successfully parsed empty array still takes this branch and shows an empty list.
			if (result != null) {//成功获取数据
				Toast.makeText(GuanzhuPer.this, "获取数据成功", Toast.LENGTH_SHORT).show(); //显示结果
				// Reads item_list instead of result; both are the same object after
				// doInBackground.
				adapter = new GuanzhuPerAdapter(GuanzhuPer.this, item_list.getAllItems(), R.layout.guanzhuperitem);//将数据与适配器绑定
				guanzhuper_listview.setAdapter(adapter);//显示在布局中
				
				guanzhuper_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
					// The item's id is sent under "userid" and its baseid under "id".
					String userid=item_list.getItem(position).getId();
					String id=item_list.getItem(position).getBaseid();
					
					Intent i = new Intent(GuanzhuPer.this,HunterDetail.class);
					i.putExtra("userid", userid);
					i.putExtra("id", id);
					startActivity(i);
				}
			});
				
			
			} else
				Toast.makeText(GuanzhuPer.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show(); //显示结果
				// Executes on success and failure alike, because the else governs only the toast.
				myDialog.dismiss();
	       }
	   }

	   
	   
	   @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // Every key is consumed by returning true. Only a non-repeated back press cancels the
		   // dialog and finishes the activity.
		   if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				myDialog.cancel();
				finish();
				System.out.println("执行了……………………………………………………………");
			}
			return true;
		}
}

/*
 * Loads a list of company records for the stored login, shows it in a ListView, and opens
 * CompanyContent for a tapped row. findViewById starts JsonParserApplyTask, whose onPreExecute
 * shows a progress dialog. Its doInBackground calls getServerData for the raw body and then
 * parseJSON, which rebuilds the shared item_list field. onPostExecute binds that same list to the
 * adapter and row clicks, then dismisses the dialog. item_list is written on the background thread
 * and read only after the task returns, on the UI thread.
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

import com.project.huntingjob.jsonparse.GuanzhuCompanyAdapter;
import com.project.huntingjob.jsonparse.GuanzhuCompanyItem;
import com.project.huntingjob.jsonparse.GuanzhuCompanyList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanzhuCompany extends BaseActivity {
	
	private TextView guanzhu_tv_finish = null;
	private ListView guanzhucompany_list = null;
	/**
	 * Created in onPreExecute, dismissed in onPostExecute and cancelled by the back key.
	 */
	ProgressDialog myDialog = null;
	//保存解析返回的数据
	GuanzhuCompanyList item_list;
	/**
	 * Assigned only when a load succeeds.
	 */
	GuanzhuCompanyAdapter  adapter;
	
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.guanzhucompanylist);
	}

	@Override
	protected void findViewById() {
		guanzhu_tv_finish = (TextView) findViewById(R.id.guanzhu_tv_finish);
		guanzhucompany_list = (ListView) findViewById(R.id.guanzhucompany_list);
		
		// The task's onPostExecute uses guanzhucompany_list, so the list view must be looked up
		// before the task starts.
		new JsonParserApplyTask().execute();
		
		guanzhu_tv_finish.setOnClickListener(new View.OnClickListener(){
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
		// breaks, or null when the status is not 200 or any exception is thrown.
		try {
			
			SharedPreferences share = getSharedPreferences("data.db", MODE_PRIVATE);
			String permobile = share.getString("mobile", "0");
			String perid = share.getString("id", "0");
			String code = share.getString("code", "0");
			// A stored code of "0" (also the default when nothing is saved) or "2" only shows a
			// message; the request below still goes ahead with the stored id and mobile.
			if (code.equals("0") || code.equals("2")) {
				// Toasts must be shown on the UI thread, and this method runs in doInBackground.
				runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
					public void run() {
						Toast.makeText(GuanzhuCompany.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					}
				});
			}
			
			// 从网络中获取字符串
			DefaultHttpClient httpClient = new DefaultHttpClient();

				//用post传递服务器
				String uri = "http://jobs.example/job/person_guanzhu_list.asp?id="+perid+"&mobile="+permobile;
				// id and mobile travel in the query string; the POST carries no body.
				HttpPost request = new HttpPost(uri);
				// Only this response's status code is checked; the body read below comes from a
				// second execute of the same request.
				HttpResponse response = httpClient.execute(request);
				
				// 若状态码为200 ok
				if (response.getStatusLine().getStatusCode() == 200) {
					// 取出响应字符串
					HttpResponse httpResponse = httpClient.execute(request);
						StringBuilder entityStringBuilder = new StringBuilder();
						BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(httpResponse.getEntity().getContent()));
							String line = "";
						// readLine drops line terminators, so a body of "{" then "}" on two lines
						// becomes "{}", which is still valid JSON.
						for (line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
							entityStringBuilder.append(line);
						}
						Log.i("cat", ">>>>>>"+ entityStringBuilder.toString());
						return entityStringBuilder.toString();
				}

		} catch (Exception e) {
		}

		// Reached for non-200 responses and for swallowed exceptions.
		return null;
	}
	
	
	/**
	 * Replaces item_list on every call and expects {"GuanZhuContdet":{"GuanZhuContdetList":[{id,
	 * baseid, companyname, datetime}, ...]}}. A missing key throws JSONException, which is caught
	 * here, and item_list keeps the items added before it. Other exceptions propagate to
	 * doInBackground.
	 */
	void parseJSON(String strResult) {
		item_list = new GuanzhuCompanyList();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			JSONObject contentJSONObj = jsonObj.getJSONObject("GuanZhuContdet");
			JSONArray companylistAry = contentJSONObj.getJSONArray("GuanZhuContdetList");
			for (int i = 0; i < companylistAry.length(); i++) {
				// The cast assumes every array element is an object; anything else throws
				// ClassCastException to the caller.
				JSONObject jsonObject = (JSONObject) companylistAry.opt(i);
				GuanzhuCompanyItem item = new GuanzhuCompanyItem();
				item.setId(jsonObject.getString("id")); 
				System.out.println(jsonObject.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				
				item.setBaseid(jsonObject.getString("baseid")); 
				System.out.println(jsonObject.getString("baseid")+"baseid是gjgjgjjgjgjgjgjgjgjgjgjg");
				
				item.setCompanyname(jsonObject.getString("companyname")); 
				System.out.println(jsonObject.getString("companyname")+"companyname是hjfjfjffjfjjfjf");
				
				item.setDatetime(jsonObject.getString("datetime")); 
				System.out.println(jsonObject.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
		
				
				// Items keep array order, so a list position equals the array index used by
				// onItemClick.
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size() + "集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	 //task类
	   class JsonParserApplyTask extends AsyncTask<String, Void, GuanzhuCompanyList>{
	       //后台执行体
			protected GuanzhuCompanyList doInBackground(String... params) {
				// Any exception escaping here yields null, which onPostExecute reports as a
				// failure. Otherwise it returns the item_list field itself.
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
			// The two true flags make the dialog indeterminate and cancelable. Cancelling it does
			// not stop the task.
			myDialog = ProgressDialog.show(GuanzhuCompany.this, "加载中……", "正在请求数据，请稍后……", true, true);
			super.onPreExecute();
		}
	    //更新
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(GuanzhuCompanyList result) { // 执行完毕，显示结果
			// An empty but parsed list still counts as success and shows an empty ListView.
			if (result != null) {//成功获取数据
				Toast.makeText(GuanzhuCompany.this, "获取数据成功", Toast.LENGTH_SHORT).show(); //显示结果
				// Uses item_list rather than result; both refer to the same object returned by
				// doInBackground.
				adapter = new GuanzhuCompanyAdapter(GuanzhuCompany.this, item_list.getAllItems(), R.layout.guanzhucompanyitem);//将数据与适配器绑定
				guanzhucompany_list.setAdapter(adapter);//显示在布局中
				
				guanzhucompany_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent i = new Intent(GuanzhuCompany.this,CompanyContent.class);
					// position indexes item_list directly, which works because the adapter shows
					// that list in the same order.
					String theid = item_list.getItem(position).getId();
					String baseid = item_list.getItem(position).getBaseid();
					i.putExtra("id", theid);
					i.putExtra("baseid", baseid);
					startActivity(i);
				
				}
			});
			} else
				Toast.makeText(GuanzhuCompany.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show(); //显示结果
				// Runs for both outcomes, since the else covers only the failure toast.
				myDialog.dismiss();
	       }
	   }

	   @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // Returns true for every key, so all key presses are consumed here. Only the first back
		   // press, with repeatCount 0, cancels the dialog and closes the activity.
		   if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				myDialog.cancel();
				finish();
				System.out.println("执行了……………………………………………………………");
			}
			return true;
		}
}

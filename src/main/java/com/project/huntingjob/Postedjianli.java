/*
 * Loads the list of résumés the stored user has already delivered, turns the JSON reply into
 * PostedjianliItem rows and shows them in a ListView. Tapping a row opens CompanyContent with that
 * row's id and combaseid. The work runs in JsonParserApplyTask. onPreExecute shows a dialog on the
 * UI thread. doInBackground then calls getServerData and parseJSON on a worker thread, and
 * parseJSON fills the shared item_list. onPostExecute then binds that list and dismisses the
 * dialog. myDialog is shared with onKeyDown, which cancels it on Back.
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

import com.project.huntingjob.jsonparse.PostedjianliAdapter;
import com.project.huntingjob.jsonparse.PostedjianliItem;
import com.project.huntingjob.jsonparse.PostedjianliList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Postedjianli extends BaseActivity{

	private TextView posted_tv_finish=null;
	private ListView posted_listview=null;
	//对话框
	ProgressDialog myDialog = null;
	
	PostedjianliAdapter adapter;
	/**
	 * Written by parseJSON on the worker thread and later read on the UI thread. Row clicks index
	 * into it directly, which works because the adapter is built from this same list's
	 * getAllItems().
	 */
	PostedjianliList item_list;
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		posted_tv_finish = (TextView)this.findViewById(R.id.posted_tv_finish);
		posted_listview = (ListView)this.findViewById(R.id.posted_listview);
		
		
		// Started only after both views are found, so onPostExecute can set the adapter on
		// posted_listview.
		new JsonParserApplyTask().execute();//开始加载
		
		
		
		//完成已投简历
		posted_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回前一个页面
				finish();
			}
		});
	}
	
	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.postedjianli);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}
	
	/*****************************获取网络json数据*********************************/
	private String getServerData(){
        
	    // Every value read here defaults to "0", which the code treats as "not stored".
	    SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);

        String permobile = share.getString("mobile", "0");//获取手机号
        String perid =share.getString("id", "0");//获取id
        String code = share.getString("code", "0");//取得登陆信息
        
        // A code of "0" (absent) or "2" counts as an incomplete login. The toast has to go through
        // runOnUiThread because this method runs inside doInBackground. The Login screen is
        // started, but the method does not return, so the request below is still sent with
        // whatever values are stored.
        if (code.equals("0")||code.equals("2")) {//判断获取信息不完整
        	runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
        		public void run() {
        			Toast.makeText(Postedjianli.this, "登陆信息有误", Toast.LENGTH_LONG).show();
        		}
        	});
        	Intent intent = new Intent(Postedjianli.this,Login.class);
        	startActivity(intent);
         }
        
        try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			   // id and mobile are appended to the query string as-is, without encoding.
			   String url ="http://api.jobserver.example/job/person_toudi_list.asp?"+"id="+perid+"&mobile="+permobile;
			HttpPost httpPost = new HttpPost(url);
			// The first execute is used only for its status code. When that code is 200, the
			// request is sent again, and the body is read from the second response.
			int res = httpClient.execute(httpPost).getStatusLine().getStatusCode();
			if(res==200){
				HttpResponse httpResponse = httpClient.execute(httpPost);
				StringBuilder builder = new StringBuilder();
			BufferedReader bufferedReader2 = new BufferedReader(
			new InputStreamReader(httpResponse.getEntity().getContent()));
			// The lines are joined without separators, which still leaves valid JSON.
			for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2.readLine()) {
			builder.append(s);
			}
			Log.i("cat",">>>>>>" + builder.toString());
			return  builder.toString();
		}
			} catch (Exception e) {
			}
		// A status other than 200, or any exception while sending or reading, ends here with null.
		return null;
	}
	/*************************解析json数据*************************************/
	void parseJSON(String strResult) {
		// A fresh list on every call keeps a second load from adding to earlier rows.
		item_list = new PostedjianliList();
		try {
		// The expected shape is {"deliverContdet":{"deliverContdetList":[{...}]}}. Each field is
		// read with getString, so one missing key throws JSONException and drops the whole list.
		JSONObject jsonObj = new JSONObject(strResult);
		JSONObject detailObj = jsonObj.getJSONObject("deliverContdet");
		JSONArray listJsonArray = detailObj.getJSONArray("deliverContdetList");
		for ( int i = 0; i < listJsonArray.length(); i++) {
		// If an element is not an object, the cast throws ClassCastException, which is not caught
		// here. It reaches doInBackground's catch instead, so the result is null.
		JSONObject jsonObject = (JSONObject) listJsonArray.opt(i);
		PostedjianliItem item= new PostedjianliItem();
		item.setId(jsonObject.getString("id"));//招聘信息id
		System.out.println(jsonObject.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
		item.setCombaseid(jsonObject.getString("combaseid"));//招聘id
		System.out.println(jsonObject.getString("combaseid")+"combaseid是gjgjgjjgjgjgjgjgjgjgjgjg");
		item.setCompanyname(jsonObject.getString("companyname"));//公司名字
		System.out.println(jsonObject.getString("companyname")+"companyname是hjfjfjffjfjjfjf");
		item.setJobname(jsonObject.getString("jobname"));//职位名字
		System.out.println(jsonObject.getString("jobname")+"jobname是hjfjfjffjfjjfjf");
		item.setJobnote(jsonObject.getString("jobnote"));//职位描述
		System.out.println(jsonObject.getString("jobnote")+"jobnote是hjfjfjffjfjjfjf");
		item.setProvince(jsonObject.getString("province"));//职位地址
		System.out.println(jsonObject.getString("province")+"province是hjfjfjffjfjjfjf");
		item.setEditdate(jsonObject.getString("editdate"));//编辑日期
		System.out.println(jsonObject.getString("editdate")+"editdate是hjfjfjffjfjjfjf");
		item_list.addItem(item);
		}
		System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (JSONException e) {
		e.printStackTrace();
		// Because item_list is now null, the size print in doInBackground throws. That exception
		// is caught there, so the method returns null and the failure toast is shown.
		item_list = null;// 格式不对，按获取失败处理
		}
	}
	
	
	
class JsonParserApplyTask extends AsyncTask<String, Void, PostedjianliList> {

		@Override
		protected PostedjianliList doInBackground(String... params) {
			try {
				// Any exception from fetching or parsing is caught below and reported as a null
				// result.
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
			
			// The dialog is indeterminate and cancelable. It is shown on the UI thread before
			// doInBackground starts.
			myDialog = ProgressDialog.show(Postedjianli.this, 
			"加载中……", "正在请求数据，请稍后……", true, true);
		super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
		}
		

		@Override
		protected void onPostExecute(PostedjianliList result) {
			if (result != null) {
				Toast.makeText(Postedjianli.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				//为listview设置适配器
				adapter = new PostedjianliAdapter(Postedjianli.this, item_list.getAllItems(),
				R.layout.postedjianliitem);
				posted_listview.setAdapter(adapter);
				posted_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					Intent intent=new Intent(Postedjianli.this,CompanyContent.class);
					// arg2 is the clicked position, used directly as the index into item_list.
					String theid=item_list.getItem(arg2).getId();//ID
					String baseid=item_list.getItem(arg2).getCombaseid();//baseid
					intent.putExtra("id", theid);
					intent.putExtra("baseid",baseid);
					startActivity(intent);
					}
				});
			}
			else Toast.makeText(Postedjianli.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			// Runs on both branches, so the dialog closes whether the load succeeded or failed.
			myDialog.dismiss();
		}
		}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only the first Back press (repeat count 0) closes the dialog and the screen. The method
	// returns true for every key, so no key event reaches the default handling.
	if (keyCode== KeyEvent.KEYCODE_BACK && event.getRepeatCount()== 0) {
		
			//关闭进度条
				
				myDialog.cancel();
				finish();
				System.out.println("执行了……………………………………………………………………");
				
				}
				return true;
				
		}
}

/*
 * Lets the user pick a district inside a region chosen on an earlier screen. When the views are
 * bound, a background task reads the parent region's "id" and "name" from the launching intent,
 * posts a request for that region's districts and parses the JSON reply into item_list. Back on
 * the UI thread the rows are shown through Area2Adapter, and a tap starts AddJianli with both the
 * parent pair (id1, name1) and the chosen district (id2, name2) plus "state2", then closes this
 * screen. A progress dialog covers the load and is dismissed on success and failure alike.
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

import com.project.huntingjob.jsonparse.Area2Adapter;
import com.project.huntingjob.jsonparse.Area2Item;
import com.project.huntingjob.jsonparse.Area2List;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheCityArea extends BaseActivity {
	private TextView areacity_tv_finish = null;//返回
	private ListView areacity_listview=null;//区的listview
	Area2Adapter adapter;
	Area2List item_list;
	ProgressDialog myDialog=null;
	/**
	 * Parent region id and name, filled by getServerData on the background thread and later
	 * forwarded to AddJianli.
	 */
	String id1;
	String name1;
	
	@Override
	public void onClick(View v) {
	
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		
		areacity_tv_finish =(TextView) findViewById(R.id.areacity_tv_finish);
		areacity_listview =(ListView) findViewById(R.id.areacity_listview);
		// The task reads id1 from the intent, so the launching intent must carry an "id" extra.
		new JsonParserApplyTask().execute();
		
		areacity_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

	@Override
	protected void loadViewLayout() {
		
		setContentView(R.layout.areacity);
	}

	@Override
	protected void setListener() {
		
		
	}

	@Override
	protected void processLogic() {
		
		
	}
	class JsonParserApplyTask extends AsyncTask<String, Void, Area2List>{

		@Override
		protected Area2List doInBackground(String... arg0) {
			try{
			    
			
			// A malformed reply caught inside parseJSON leaves item_list empty rather than null,
			// so the task still reports success with no rows; any other exception makes it return
			// null.
			parseJSON(getServerData());
			System.out.println(item_list.getAllItems().size()+"多少个内容……………………………………………………………………………");
			}
		    catch(Exception e){
			e.printStackTrace();
			return null;// 获取数据失败
			}
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			// Indeterminate and cancelable (the last two arguments); the back handler below also
			// cancels it.
			myDialog=ProgressDialog.show(TheCityArea.this, "加载中……", "正在请求数据，请稍后……", true,true);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Area2List result) {
			//把解析好的结果的显示出来
		if (result!=null) {
			//填充数据
			Toast.makeText(TheCityArea.this, "获取数据成功", Toast.LENGTH_SHORT).show();
			// item_list is the same object the task returned as result, so either could feed the
			// adapter.
			adapter=new Area2Adapter(TheCityArea.this, item_list.getAllItems(), R.layout.areaitem);
			areacity_listview.setAdapter(adapter);
			areacity_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					
					// arg2 is the row position, which indexes item_list in the order the adapter
					// shows it.
					String id2=item_list.getItem(arg2).getCityid();//第二个id为区的id
					String name2=item_list.getItem(arg2).getCityname();
					
					Intent data=new Intent(TheCityArea.this,AddJianli.class);
					data.putExtra("id2", id2);
					data.putExtra("name2", name2);
					data.putExtra("id1", id1);
					data.putExtra("name1", name1);
					data.putExtra("state", "state2");
					startActivity(data);
					// Closing the picker keeps back navigation from AddJianli from landing here
					// again.
					finish();
				}
				
			});
			
		}else {
			Toast.makeText(TheCityArea.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
		}
		myDialog.dismiss();
		}  
		 	 
	} 
	
	
	private String getServerData() { 
		try {

			   // Extras are read here, on the worker thread, before they are needed for the query
			   // string.
			   id1=getIntent().getExtras().getString("id");
			   name1=getIntent().getExtras().getString("name");
		        	 
	        	 
		    DefaultHttpClient httpClient = new DefaultHttpClient();
			String uri="http://app.jobs.example/Job/quyu_area.asp?areaid="+id1;
			HttpPost post = new HttpPost(uri);
			// The request is executed once to check the status and again to read the body.
			int code = httpClient.execute(post).getStatusLine().getStatusCode();
			if (code == 200) {

				HttpResponse response = httpClient.execute(post);
				StringBuilder entity = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				// readLine drops line breaks, so the joined text is the reply with newlines
				// removed.
				for (String s = reader.readLine(); s != null; s = reader
						.readLine()) {
					entity.append(s);
				}
				Log.i("cat", ">>>>>>" + entity.toString());
				return entity.toString();
			}

		} catch (Exception e) {
		}
		// Null on a non-200 status or any exception.
		return null;
	}
	/**
	 * Expects {"cityaddr":{"cityaddrlist":[{"cityid":…,"cityname":…},…]}}; a missing key stops the
	 * loop, keeping the items already added.
	 */
	void parseJSON(String json) {
		item_list = new Area2List();
		try {
			JSONObject object = new JSONObject(json);
            JSONObject object_cityaddr = object.getJSONObject("cityaddr");
            JSONArray array_cityaddrlist=object_cityaddr.getJSONArray("cityaddrlist");
			for (int i = 0; i < array_cityaddrlist.length(); i++) {

				// A non-object element makes this cast throw ClassCastException, which escapes to
				// doInBackground's catch.
				JSONObject jsonObj = (JSONObject) array_cityaddrlist.opt(i);
				Area2Item item=new Area2Item();
				item.setCityid(jsonObj.getString("cityid"));
				System.out.println(jsonObj.getString("cityid")+"cityid是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setCityname(jsonObj.getString("cityname"));
				System.out.println(jsonObj.getString("cityname")+"cityname是hjfjfjffjfjjfjf");
				
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        // Only the first back press acts; returning true for every key code means this activity
        // consumes all key-down events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
        {  
        	myDialog.cancel();
            finish();
            System.out.println("执行了……………………………………………………………………");
        }  
  
        return true;  
    } 
	
}

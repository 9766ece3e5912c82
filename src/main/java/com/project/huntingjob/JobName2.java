/*
 * Shows the small job categories that belong to one big category, whose id arrives in the starting
 * Intent's "id" extra, and returns the chosen one to the caller. findViewById reads that id and
 * starts JsonParserApplyTask, which runs getServerData with the id as a query parameter and then
 * parseJSON. parseJSON fills the shared item_list field, and onPostExecute binds it to the list. A
 * tap returns "id2" and "name2" with result code 502 and closes the screen. myDialog is shown when
 * the task starts and dismissed when it ends.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.JobName2Adapter;
import com.project.huntingjob.jsonparse.JobName2Item;
import com.project.huntingjob.jsonparse.JobName2List;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobName2 extends BaseActivity {
	private TextView jobname3_tv_finish = null;
	private ListView jobname2_listview = null;
	JobName2Adapter adapter;
	JobName2List item_list;
	ProgressDialog myDialog = null;
	/**
	 * Set once from the Intent before the task starts; getServerData reads it on the background
	 * thread.
	 */
	String id;
	@Override
	public void onClick(View arg0) {
		this.OnClickBar(arg0);
	}

	@Override
	protected void findViewById() {
		this.jobname3_tv_finish = (TextView) this
				.findViewById(R.id.jobname3_tv_finish);
		this.jobname2_listview = (ListView) this
				.findViewById(R.id.jobname2_listview);
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		// Requires the starting Intent to carry extras; the "id" value is read before the request
		// is made.
		id = extras.getString("id");
		// Started after id is set and the views are found, because getServerData and onPostExecute
		// depend on both.
		new JsonParserApplyTask().execute();
		

		this.jobname3_tv_finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.jobname2);
	}

	@Override
	protected void processLogic() {
		

	};

	/**
	 * Returns the response body with line breaks removed, or null for a status other than 200 or
	 * any exception.
	 */
	private String getServerData() {
		String result = "";
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			// id is appended without encoding, so a null id is sent as the text "sortid=null".
			String url = "http://jobserver.example/job/small_class.asp?sortid="+id;
			HttpPost httppost = new HttpPost(url);
			int statusCode = (httpclient.execute(httppost).getStatusLine()
					.getStatusCode());
			if (statusCode == 200) {
				HttpResponse response = httpclient.execute(httppost);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				StringBuilder builder = new StringBuilder();
				String respon = reader.readLine();
				while (respon != null) {
					builder.append(respon);
					respon = reader.readLine();
				}
				Log.i("cat", ">>>>>>" + builder.toString());
				result = builder.toString();
				return result;
			}

		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Always starts from a new list, so a JSONException leaves an empty or partly filled list that
	 * is never null and still counts as success.
	 */
	void parseJSON(String strResult) {
		item_list = new JobName2List();
		try {
			JSONObject jsonO = new JSONObject(strResult);
			JSONObject jsonObj = jsonO.getJSONObject("smallclass");
			JSONArray jsonArray = jsonObj.getJSONArray("smallclasslist");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temp;
				JobName2Item item;
				// The cast expects object elements; a ClassCastException skips the JSONException
				// catch and makes doInBackground return null.
				temp = (JSONObject) jsonArray.opt(i);
				item = new JobName2Item();

				// A missing "smallstorid" or "sclassname" key throws JSONException and stops the
				// loop, keeping the items added before it.
				item.setSmallstorid(temp.getString("smallstorid"));
				
				System.out.println(temp.getString("smallstorid")+ "smallstorid是gjgjgjjgjgjgjgjgjgjgjgjg");
				
				item.setSclassname(temp.getString("sclassname"));
				
				System.out.println(temp.getString("sclassname")+ "sclassname是hjfjfjffjfjjfjf");
				
				
				item_list.addItem(item);

			}
			
			

			System.out.println(item_list.getAllItems().size()+ "集合的长度");

		}

		catch (JSONException e) {

			e.printStackTrace();
		}
	}

	class JsonParserApplyTask extends AsyncTask<String, Void, JobName2List> {
		@Override
		protected JobName2List doInBackground(String... args) {
			try {
				// Exceptions not caught inside parseJSON are caught here and turned into a null
				// result.
				parseJSON(getServerData());
				
				System.out.println(item_list.getAllItems().size()+ "\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;// 获取数据失败
			}
			// Hands back the shared field, which onPostExecute also reads directly.
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			myDialog = ProgressDialog.show(JobName2.this, "加载中……", "正在请求数据，请稍后……",
					true, true);
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... progress) {
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(JobName2List result) {
			// An empty list is not null, so it still shows the success toast and an empty list.
			if (result != null) {
				Toast.makeText(JobName2.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				

				adapter = new JobName2Adapter(JobName2.this, item_list.getAllItems(),
						R.layout.jobname2item);
				jobname2_listview.setAdapter(adapter);

				jobname2_listview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 跳转传参
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

							// The tapped position indexes item_list directly, which relies on the
							// adapter keeping list order.
							String id2 = item_list.getItem(position).getSmallstorid();
							String name2 = item_list.getItem(position).getSclassname();
							final Intent intent = new Intent();
							intent.putExtra("id2", id2);
							intent.putExtra("name2", name2);
							// The keys "id2" and "name2" and code 502 differ from those of the
							// big-category screen.
							setResult(502, intent);
							// 销毁当前的意图
							finish();

							}
						});

			} else {
				Toast.makeText(JobName2.this, "获取数据失败，请检查网络连接后重试",
						Toast.LENGTH_LONG).show();

			}
			// Reached on both branches, so the dialog always closes when the task finishes.
			myDialog.dismiss();// 加载结束后关闭myDialog
		}
	}
	
	 /**
	  * Consumes every key by returning true; only a first, non-repeated back press cancels the
	  * dialog and finishes.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event){  //监听手机上back任务键 回退前一个界面

		 if(keyCode == KeyEvent.KEYCODE_BACK
		            && event.getRepeatCount() == 0){
		        myDialog.cancel();
		        finish();//关闭掉返回上一个界面的意图
		        System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		    }
		           return true;    //表示不在向下传递了 
     }

}

/*
 * Shows the list of big job categories fetched from the server and hands the one the user taps
 * back to the calling screen. findViewById starts JsonParserApplyTask, whose background step runs
 * getServerData and then parseJSON. parseJSON fills the shared item_list field, and onPostExecute
 * binds that same list to the ListView and adds the tap handler. The handler returns the item's id
 * and name with result code 501 and closes the screen. myDialog is shown when the task starts,
 * dismissed when it ends, and cancelled by the back key.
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

import com.project.huntingjob.jsonparse.JobName1Adapter;
import com.project.huntingjob.jsonparse.JobName1Item;
import com.project.huntingjob.jsonparse.JobName1List;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//职位大类别
/*大类别解析json
 *{
  "bigclass": {
    "bigclasslist": [
      {
        "bigstorid": "1",
        "bclassname": "企划主管"
      },
      {
        "bigstorid": "2",
        "bclassname": "企划助理"
      }
    ]
  }
}

 * */

public class JobName1 extends BaseActivity {

	private TextView jobname1_tv_finish = null;
	private ListView jobname1_listview = null;
	JobName1Adapter adapter;
	/**
	 * Replaced by a new list on every parseJSON call; it is written on the background thread and
	 * read on the UI thread only after doInBackground returns it.
	 */
	JobName1List item_list;
	/**
	 * Assigned only in onPreExecute, so it stays null until the task has started.
	 */
	ProgressDialog myDialog = null;

	@Override
	public void onClick(View arg0) {
		this.OnClickBar(arg0);
	}

	@Override
	protected void findViewById() {
		this.jobname1_tv_finish = (TextView) this
				.findViewById(R.id.jobname1_tv_finish);
		this.jobname1_listview = (ListView) this
				.findViewById(R.id.jobname1_listview);
		// The task starts only after both views are looked up, because onPostExecute writes to
		// jobname1_listview.
		new JsonParserApplyTask().execute();
		this.jobname1_tv_finish.setOnClickListener(new View.OnClickListener() {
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
		setContentView(R.layout.jobname1);
	}

	@Override
	protected void processLogic() {
		

	};

	/**
	 * Returns the whole response body with its line breaks removed, since readLine drops them and
	 * lines are joined with no separator, so "{\"a\":\n1}" becomes "{\"a\":1}". Returns null for
	 * any status other than 200 and for any exception.
	 */
	private String getServerData() {
		String result = "";
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			String url = "http://jobserver.example/job/big_class.asp";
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
	 * A new list is created before parsing, so a JSONException leaves item_list empty or holding
	 * the items added before the failure. It is never null, and doInBackground then reports
	 * success.
	 */
	void parseJSON(String strResult) {
		item_list = new JobName1List();
		try {
			JSONObject jsonO = new JSONObject(strResult);
			JSONObject jsonObj = jsonO.getJSONObject("bigclass");
			JSONArray jsonArray = jsonObj.getJSONArray("bigclasslist");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject temp;
				JobName1Item item;
				// The cast expects every array element to be an object; a ClassCastException is
				// not caught here and reaches doInBackground, which returns null.
				temp = (JSONObject) jsonArray.opt(i);
				item = new JobName1Item();

				// getString throws JSONException when a key is missing, which ends the loop but
				// keeps the items added so far.
				item.setBigstorid(temp.getString("bigstorid"));
				
				System.out.println(temp.getString("bigstorid")+ "bigstorid是gjgjgjjgjgjgjgjgjgjgjgjg");
				
				item.setBclassname(temp.getString("bclassname"));
				
				System.out.println(temp.getString("bclassname")+ "bclassname是hjfjfjffjfjjfjf");
				
				
				
				item_list.addItem(item);

			}
			
			

			System.out.println(item_list.getAllItems().size()+ "集合的长度");

		}

		catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Takes no parameters; the result is the filled list, or null when an exception escapes
	 * parseJSON.
	 */
	class JsonParserApplyTask extends AsyncTask<String, Void, JobName1List> {
		@Override
		protected JobName1List doInBackground(String... args) {
			try {
				parseJSON(getServerData());
				
				System.out.println(item_list.getAllItems().size()+ "\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;// 获取数据失败
			}
			// Returns the shared field, so result and item_list in onPostExecute are the same
			// object.
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			myDialog = ProgressDialog.show(JobName1.this, "加载中……", "正在请求数据，请稍后……",
					true, true);
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... progress) {
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(JobName1List result) {
			// Only null counts as failure; an empty list still takes this branch and shows an
			// empty list.
			if (result != null) {
				Toast.makeText(JobName1.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				

				adapter = new JobName1Adapter(JobName1.this, item_list.getAllItems(),
						R.layout.jobname1item);
				jobname1_listview.setAdapter(adapter);

				jobname1_listview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 跳转传参
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

							// The tapped position indexes item_list directly, which relies on the
							// adapter showing items in list order.
							String id1 = item_list.getItem(position).getBigstorid();
							String name1 = item_list.getItem(position).getBclassname();
							final Intent intent = new Intent();
							intent.putExtra("id", id1);
							intent.putExtra("name", name1);
							// The caller receives code 501 with the extras "id" and "name".
							setResult(501, intent);
							// 销毁当前的意图
							finish();

							}
						});

			} else {
				Toast.makeText(JobName1.this, "获取数据失败，请检查网络连接后重试",
						Toast.LENGTH_LONG).show();

			}
			// Runs on both branches, so the dialog closes on success and on failure.
			myDialog.dismiss();// 加载结束后关闭myDialog
		}
	}
	
	 /**
	  * Returns true for every key, so no key gets default handling. Only the first back event
	  * (repeat count 0) cancels the dialog and closes the screen.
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

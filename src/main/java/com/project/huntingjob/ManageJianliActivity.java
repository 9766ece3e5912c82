/*
 * Screen that lists the JianliItem entries of the logged-in person and lets the user open one or
 * add a new one. findViewById starts JsonParserApplyTask. On a background thread the task reads
 * the stored login, requests the list with the stored id and mobile, and parses the result into
 * item_list. onPostExecute binds item_list to a ManageJianliAdapter and sends taps on an item to
 * JianliDetail. The add button passes this activity's own id, name, age and sex extras on to
 * AddJianli and closes this screen.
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

import com.project.huntingjob.jsonparse.JianliItem;
import com.project.huntingjob.jsonparse.JianliList;
import com.project.huntingjob.jsonparse.ManageJianliAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageJianliActivity extends BaseActivity {

	private TextView managejianli_tv_finish = null;
	private ListView managejianli_listview = null;						//简历列表
	/**
	 * Replaced on every parseJSON call. onPostExecute and the item click listener read it
	 * afterwards.
	 */
	JianliList item_list; 
	/**
	 * Created in onPreExecute, dismissed in onPostExecute, and cancelled in onKeyDown.
	 */
	ProgressDialog myDialog=null;
	ManageJianliAdapter adapter;
	private TextView mana_add=null;
	@Override
	public void onClick(View v) {
	OnClickBar(v);						
	}

	@Override
	protected void findViewById() {
		managejianli_tv_finish=(TextView) findViewById(R.id.managejianli_tv_finish);		
		managejianli_listview=(ListView) findViewById(R.id.managejianli_listview);
		mana_add=(TextView) findViewById(R.id.mana_add);
		new JsonParserApplyTask().execute();
		managejianli_tv_finish.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		mana_add.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				// The extras are read when the button is tapped. They go to AddJianli unchanged
				// together with state "state1". This screen then finishes, so leaving AddJianli
				// does not return here.
				String id=getIntent().getExtras().getString("id");
				String strname=getIntent().getExtras().getString("name");
				String age=getIntent().getExtras().getString("age");
				String sex=getIntent().getExtras().getString("sex");
				Intent intent = new Intent(ManageJianliActivity.this,
						AddJianli.class);
				intent.putExtra("id", id);
				intent.putExtra("name", strname);
				intent.putExtra("age", age);
				intent.putExtra("sex", sex);
				intent.putExtra("state", "state1");
				startActivity(intent);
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
	protected void loadViewLayout() {
		setContentView(R.layout.managejianlilist);
	}
	
	 /**
	  * Runs on the task's background thread. It sends a POST with the stored id and mobile in the
	  * query. It returns the response body joined without line breaks, or null on a non-200 status
	  * or any exception.
	  */
	 private String getServerData() {  
		   try {
			   SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
				String permobile = share.getString("mobile", "0");
				String perid = share.getString("id", "0");
				String code = share.getString("code", "0");
				// Two codes are rejected: "0", the default when nothing is stored, and "2". For
				// these a toast is posted, Login is started and this activity is finished.
				if(code.equals("0")||code.equals("2")){
					runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
						public void run() {
							Toast.makeText(ManageJianliActivity.this, "登陆信息有误", Toast.LENGTH_LONG).show();
						}
					});
					Intent intent = new Intent(this,
							Login.class);
					startActivity(intent);
					finish();
				}
		    
			/* 建立HTTPost对象 */
			 DefaultHttpClient httpClient = new DefaultHttpClient();

			String url = "http://api.huntingjob.example/Job/person_manage_resume.asp?id="+perid+"&mobile="+permobile;

			HttpPost httpPost = new HttpPost(url);

		    int res=httpClient.execute(httpPost).getStatusLine().getStatusCode();
		   if (res == 200) {
			   HttpResponse  httpResponse =httpClient.execute(httpPost);
               StringBuilder builder = new StringBuilder();
               BufferedReader bufferedReader2 = new BufferedReader(
                               new InputStreamReader(httpResponse.getEntity()
                                               .getContent()));
               for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
                               .readLine()) {
                       builder.append(s);

               }
			   Log.i("cat", ">>>>>>" + builder.toString());
               return  builder.toString();
		  
		}
	} catch (Exception e) {
	}
	  return null;
	}
	
	 /**
	  * Expects an object "person" that holds an array "personlist" of objects with baseid, userid,
	  * position_s, descriptions and datetime. item_list is created before parsing, so it is
	  * non-null afterwards. After a JSONException it keeps the items read before the failure.
	  */
	 void parseJSON(String strResult){
			item_list = new JianliList();
			try {  
				/*对象式JSON数据字符串*/ 
			    JSONObject jsonObjs = new JSONObject(strResult).getJSONObject("person");
			    
			    /*获取内部的数组personlist*/
			     JSONArray jsonObjs_array_personlist =  jsonObjs.getJSONArray("personlist");
			    
			    for(int i=0; i<jsonObjs_array_personlist.length(); i++){
			    	JSONObject jsonObj_personlist = (JSONObject) jsonObjs_array_personlist.opt(i);
			    	JianliItem item = new JianliItem(); 
			    	item.setBaseid(jsonObj_personlist.getString("baseid"));
			    	System.out.println(jsonObj_personlist.getString("baseid")+"baseid是gjgjgjjgjgjgjgjgjgjgjgjg");
			    	item.setUserid(jsonObj_personlist.getString("userid"));
			    	System.out.println(jsonObj_personlist.getString("userid")+"userid是gjgjgjjgjgjgjgjgjgjgjgjg");		    	
			    	item.setPosition_s(jsonObj_personlist.getString("position_s"));
			    	System.out.println(jsonObj_personlist.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
			    	item.setDescriptions(jsonObj_personlist.getString("descriptions"));
			    	System.out.println(jsonObj_personlist.getString("descriptions")+"descriptions是hjfjfjffjfjjfjf");
		
			    	item.setDatetime(jsonObj_personlist.getString("datetime"));
			    	System.out.println(jsonObj_personlist.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
			    	
			        item_list.addItem(item);
				}
				
				System.out.println(item_list.getAllItems().size()+"集合的长度");
		
	        } catch (JSONException e) {
				e.printStackTrace();
			}
		}
	 class JsonParserApplyTask extends AsyncTask<String, Void, JianliList> {

		    @Override
		    protected JianliList doInBackground(String... params) {			
		        try {
		            // Any exception that escapes parseJSON makes this return null, which
		            // onPostExecute reports as a failure. A JSONException is caught inside
		            // parseJSON, so in that case a list is returned, possibly an empty one.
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
		    	
		        myDialog = ProgressDialog.show(ManageJianliActivity.this,"加载中……","正在请求数据，请稍后……", true,true);
		        super.onPreExecute();
		    }

		    @Override
		    protected void onProgressUpdate(Void... values) {
		    	
		        super.onProgressUpdate(values);
		    }

		    @Override
		    protected void onPostExecute(JianliList result) {

		        // Any non-null result, even an empty list, counts as success and shows the toast
		        // and the list.
		        if (result != null) {
		        	Toast.makeText(ManageJianliActivity.this, "获取数据成功" , Toast.LENGTH_SHORT).show();
		     	   adapter = new ManageJianliAdapter(ManageJianliActivity.this,item_list.getAllItems(),R.layout.managejianliitem);
					managejianli_listview.setAdapter(adapter);
					managejianli_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							
							JianliItem v =(JianliItem) arg0.getItemAtPosition(arg2);
							 Toast.makeText(ManageJianliActivity.this,v.getBaseid(),Toast.LENGTH_LONG).show();
							 Intent intent = new Intent(ManageJianliActivity.this,
										JianliDetail.class);
							 // The ids come from item_list at the tapped position. This lines up
							 // with the adapter rows, which were built from
							 // item_list.getAllItems().
							 String id = item_list.getItem(arg2).getBaseid();// 获取到简历id
		                		String userid = item_list.getItem(arg2).getUserid();//获取到userid
								// The "id" extra carries the item's baseid and the "baseid" extra
								// carries its userid. Both are sent together with state "guanli".
								intent.putExtra("id", id);
								intent.putExtra("baseid", userid);
								intent.putExtra("state", "guanli");
								startActivity(intent);
						}
						
					});
					
				} else {
		     	   Toast.makeText(ManageJianliActivity.this, "获取数据失败，请检查网络连接后重试" , Toast.LENGTH_LONG).show();
		            
		        }
		        myDialog.dismiss();
		    }
		}
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Every key is consumed because true is returned for all keys. Only the first Back
	        // event, with repeat count 0, cancels the dialog and finishes the screen; repeats from
	        // a held key do nothing.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            // 用户点击了回退按钮
	            if(event.getRepeatCount() == 0){
	            	myDialog.cancel();
                	finish();
	            	System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
	            }
	        }
	        return true;
	    }
}

/*
 * Lists the jobs published by the logged-in company and lets it open or delete them. The login
 * mobile and id come from the "data.db" shared preferences. A background task posts the stored id
 * to the server, parses the "comjob"/"comjoblist" reply into item_list and binds it through
 * YifabuAdapter. Tapping a row opens CompanyContent with the job's id as "baseid" plus the user
 * id. Long-pressing asks for confirmation, posts a delete request and reloads the list when the
 * server answers "1".
 */
package com.project.huntingjob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import com.project.huntingjob.jsonparse.YifabuAdapter;
import com.project.huntingjob.jsonparse.YifabuItem;
import com.project.huntingjob.jsonparse.YifabuList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

public class Yifabu extends BaseActivity{
	private TextView yifabu_tv_finish=null;//返回
	private ListView yifabu_list=null;
	String mobile;
	String id;
	YifabuAdapter adapter;
	YifabuList item_list;
	ProgressDialog myDialog=null;
	String baseid;
	String baseid2;
	
	
	@Override
	public void onClick(View v) {

		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		yifabu_tv_finish =(TextView) findViewById(R.id.yifabu_tv_finish);
		yifabu_list =(ListView) findViewById(R.id.yifabu_list);
		// Both values default to "0" when absent; only mobile is checked against that default.
		SharedPreferences share=getSharedPreferences("data.db", Activity.MODE_PRIVATE);
		mobile=share.getString("mobile", "0");
		id=share.getString("id", "0");
		if(mobile.equals("0")){
			Toast.makeText(Yifabu.this, "登陆信息有误", Toast.LENGTH_LONG).show();
			// finish only schedules the close, so the load task below still starts even when the
			// login check fails.
			finish();
		    }
		
		// The task sends the id read above, so it must start after the preferences are loaded.
		new JsonParserApplyTask().execute();//异步网络加载
		yifabu_tv_finish.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.yifabulist);
	}

	@Override 
	protected void setListener() {
		
		
	}

	@Override
	protected void processLogic() {
		
		
	}
	class JsonParserApplyTask extends AsyncTask<String, Void, YifabuList>{

		@Override
		protected YifabuList doInBackground(String... arg0) {
			try{
			    
			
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
			myDialog=ProgressDialog.show(Yifabu.this, "加载中……", "正在请求数据，请稍后……", true,true);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(YifabuList result) {
			//把解析好的结果的显示出来
			
		if (result!=null) {
			//填充数据
			Toast.makeText(Yifabu.this, "获取数据成功", Toast.LENGTH_SHORT).show();
			adapter=new YifabuAdapter(Yifabu.this, item_list.getAllItems(), R.layout.yifabuitem);
			yifabu_list.setAdapter(adapter);
			
			yifabu_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){ 
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent data=new Intent(Yifabu.this,CompanyContent.class);
					// The chosen id is kept in a field as well as passed as the "baseid" extra.
					baseid=item_list.getItem(arg2).getId();
					data.putExtra("baseid", baseid);
					data.putExtra("id", id);
					startActivity(data);
				}
				
			});
			
			yifabu_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0,
						View arg1, int arg2, long arg3) {
					
					// The confirm handler reads this field when its button is pressed, not a copy
					// taken here.
					baseid2=item_list.getItem(arg2).getId();
					 AlertDialog.Builder builder=new AlertDialog.Builder(Yifabu.this);
				      builder.setTitle("是否删除该项"); 
				      builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The delete request is sent from the dialog's click handler, on
								// the thread that delivers that click.
								try{
									
									String httpUrl="http://app.jobs.example/Job/company_delete_resume.asp";

									HttpPost httpRequest =new HttpPost(httpUrl);
									
									List <NameValuePair> params=new ArrayList<NameValuePair>();
									
									// Form fields: id is the job to delete, userid the company id;
									// the body is UTF-8 form-encoded.
									params.add(new BasicNameValuePair("id",baseid2));
									params.add(new BasicNameValuePair("userid",id));
								
									HttpEntity httpentity=new UrlEncodedFormEntity(params, HTTP.UTF_8);

									httpRequest.setEntity(httpentity);
									HttpClient 	httpclient   =  new DefaultHttpClient();
									HttpResponse httpResponse =HttpUtils.execute(httpclient, httpRequest);
									
									if (httpResponse.getStatusLine().getStatusCode()==200)
									{ 

										String strResult=EntityUtils.toString(httpResponse.getEntity());
										System.out.println("返回结果:/r/n"+strResult);

										// The body is compared exactly: "1" shows a toast and
										// reloads, "2" and "0" show the failure toast, and any
										// other reply shows nothing.
										if(strResult.equals("1")){

											Toast.makeText(Yifabu.this, "发布成功", Toast.LENGTH_SHORT).show();
											// A fresh task instance is needed because an AsyncTask
											// can be executed only once.
											new JsonParserApplyTask().execute();//异步网络加载
											}

										else if(strResult.equals("2")){

											Toast.makeText(Yifabu.this, "添加失败", Toast.LENGTH_SHORT).show();

										    }
										else if(strResult.equals("0")){

											Toast.makeText(Yifabu.this, "添加失败", Toast.LENGTH_SHORT).show(); 
							 
											 }

										}else{

											// Any non-200 status lands here.
											System.out.println("请求错误!");
												
											Toast.makeText(Yifabu.this, "提交失败", Toast.LENGTH_SHORT).show();

											}

								  } catch (Exception e) {

									  // Exceptions are only printed, so the user sees no message
									  // for them.
									  System.out.println(e.toString());

								    	}
								
							}
				      } ); 
				      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
				      } );
				      builder.show();
					return true;
				}
				 
				  
				
			});
		}else {
			Toast.makeText(Yifabu.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
		}
		myDialog.dismiss();
		}  
		 	 
	} 
	
	private String getServerData() { 
		try {
			     
		    DefaultHttpClient httpClient = new DefaultHttpClient(); 	
			// The company id from preferences selects which jobs are returned; the request is
			// executed twice, once for the status and once for the body.
			String uri="http://app.jobs.example/job/company_manage_job.asp?id="+id;
			HttpPost post = new HttpPost(uri);
			int code = httpClient.execute(post).getStatusLine().getStatusCode();
			if (code == 200) {

				HttpResponse response = httpClient.execute(post);
				StringBuilder entity = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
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
	 * Each element needs id, jobname, jobnote, editdate and province; a missing key throws
	 * JSONException, caught below, and item_list keeps the items parsed before it.
	 */
	void parseJSON(String json) {
		item_list = new YifabuList();
		try {
			JSONObject object= new JSONObject(json);
            JSONObject object_comjob = object.getJSONObject("comjob");
            JSONArray array_comjoblist=object_comjob.getJSONArray("comjoblist");
            
			for (int i = 0; i < array_comjoblist.length(); i++) {

				// A non-object element makes this cast throw ClassCastException, which escapes to
				// doInBackground's catch and yields null.
				JSONObject jsonObj = (JSONObject) array_comjoblist.opt(i);
				YifabuItem item=new YifabuItem();
				item.setId(jsonObj.getString("id"));
				System.out.println(jsonObj.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setJobname(jsonObj.getString("jobname"));
				System.out.println(jsonObj.getString("jobname")+"jobname是hjfjfjffjfjjfjf");
				item.setJobnote(jsonObj.getString("jobnote"));
				System.out.println(jsonObj.getString("jobnote")+"jobnote是hjfjfjffjfjjfjf");
				item.setEditdate(jsonObj.getString("editdate"));
				System.out.println(jsonObj.getString("editdate")+"editdate是hjfjfjffjfjjfjf");
				item.setProvince(jsonObj.getString("province"));
				System.out.println(jsonObj.getString("province")+"province是hjfjfjffjfjjfjf");
				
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
        // Only the first back press acts; returning true for every key code means all key-down
        // events are consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
        {  
        	myDialog.cancel();
            finish();
            System.out.println("执行了……………………………………………………………………");
        }  
  
        return true;  
    } 
}

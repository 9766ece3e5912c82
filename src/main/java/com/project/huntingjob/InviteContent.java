/*
 * Shows the detail of one invitation whose id arrives as the "id" intent extra, and lets the user
 * post a reply to it. Setting up the views starts JsonParserApplyTask. Its background step fetches
 * the detail JSON through getServerData, which also stores the id in a field, and fills item_list
 * via parseJSON. The first entry's company name, content and time are then written into the three
 * text views. Tapping the reply label opens a dialog whose confirm button posts the reply with the
 * stored mobile number and that saved id, then closes the screen for each known server answer.
 */
package com.project.huntingjob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.InviteItem;
import com.project.huntingjob.jsonparse.InviteList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

public class InviteContent extends BaseActivity{
	
	/**
	 * Text views for the first entry's fields; each is named after the JSON key whose value it
	 * displays.
	 */
	TextView companyname= null;
	TextView InfoContent=null;
	TextView Datetime=null;
	/**
	 * permobile is filled when the reply label is tapped, and id is filled by getServerData from
	 * the intent extra. The reply POST reads both.
	 */
	String permobile,id;
	/**
	 * After parseJSON this is always a new list, possibly empty. A format error leaves it empty
	 * rather than null, so onPostExecute checks its size.
	 */
	InviteList item_list;
	ProgressDialog myDialog = null;
	/**
	 * Reassigned each time the reply dialog is built, so the confirm handler reads the input of
	 * the latest dialog.
	 */
	private EditText ethuifu = null ;
	private TextView  posted_tv_finish,tv_huifu= null;

	@Override
	public void onClick(View arg0) {
		OnClickBar(arg0);
	}

	@Override
	protected void findViewById() {
		companyname = (TextView)this.findViewById(R.id.companyname); 
		InfoContent = (TextView)this.findViewById(R.id.InfoContent);
		Datetime = (TextView)this.findViewById(R.id.Datetime);
		tv_huifu = (TextView) this.findViewById(R.id.tv_huifu);
		posted_tv_finish = (TextView) this.findViewById(R.id.posted_tv_finish);
		// execute runs onPreExecute right away, so the progress dialog appears here, before the
		// two click listeners are set.
		new JsonParserApplyTask().execute();
		
		//点击返回按钮
		posted_tv_finish .setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
				finish();
			}
			
		});
		//点击回复
		tv_huifu.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SharedPreferences share = getSharedPreferences("data.db", MODE_PRIVATE);//取存储的数据
				// Stored in a field rather than a local because the confirm handler below sends it
				// later.
				permobile = share.getString("mobile", "0");//取存储的用户名
				String perid = share.getString("id", "0");//取存储的用户id
				String code = share.getString("code", "0");
				// A code of "0" (the default) or "2" shows an error and starts Login, but the
				// reply dialog is still built and shown afterwards.
				if (code.equals("0") || code.equals("2")) {
					Toast.makeText(InviteContent.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(InviteContent.this, Login.class);
					startActivity(intent);
				}
				     AlertDialog.Builder builder=new AlertDialog.Builder(InviteContent.this);
		                
		                builder.setTitle("回复内容");
		                // The dialog body is inflated from xiugainame, and its mytalkedit field is
		                // reused as the reply input.
		                View myview=getLayoutInflater().inflate(R.layout.xiugainame, null);
		                builder.setView(myview);
		                ethuifu=(EditText) myview.findViewById(R.id.mytalkedit);
		                ethuifu.setHint("请输入回复内容");
		                
		                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		                    public void onClick(DialogInterface dialog, int which) {  
		                    	// The text is read only when confirm is pressed, so an empty input
		                    	// is sent as an empty AnsinfoContent value.
		                    	String strethuifu = ethuifu.getText().toString();
		                    	try {

		                    		String httpUrl="http://api.jobsite.example/job/person_spend_huifu.asp";

		                    		HttpPost httpRequest=new HttpPost(httpUrl);

		                    		//Post传送的变量用NameValuePair列表储存     
		                    		List <NameValuePair> params=new ArrayList <NameValuePair>(); 
		                    		    params.add(new BasicNameValuePair("AnsinfoContent", strethuifu));
		    							params.add(new BasicNameValuePair("mobile", permobile));
		    							// id is the invitation id saved by getServerData on the
		    							// background thread. The form is encoded as UTF-8 so
		    							// Chinese reply text keeps its characters.
		    							params.add(new BasicNameValuePair("id", id));
		                    		//发出HTTP request  
		                    		HttpEntity httpentity=new UrlEncodedFormEntity(params,"UTF-8"); 
		                    		httpRequest.setEntity(httpentity); 
		                    		//取得默认的HttpClient     
		                    		HttpClient httpclient=new DefaultHttpClient();  
		                    		//取得HttpResponse   
		                    		HttpResponse httpResponse=HttpUtils.execute(httpclient, httpRequest);  
		                    		//HttpStatus.SC_OK表示连接成功    
		                    		if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)  
		                    		{  
		                    			//取得返回的字符串   
		                    			String strResult=EntityUtils.toString(httpResponse.getEntity());  
		                    			System.out.println("返回结果:----------------------------------" + strResult);
		                    			// The body is compared as an exact string: "1" means sent,
		                    			// "2" means failed, and "-2" and "-1" are mobile-number
		                    			// errors. Each of these closes the screen, while any other
		                    			// body leaves it open with no message.
		                    			if (strResult.equals("1")) {
		                    				Toast.makeText(InviteContent.this, "发送成功！", Toast.LENGTH_SHORT).show();
		                    				finish();
		                    			}else if(strResult.equals("2")){
		                    				Toast.makeText(InviteContent.this, "发送失败！", Toast.LENGTH_SHORT).show();
		                    				finish();
		                    			}else if(strResult.equals("-2")){
		                    				Toast.makeText(InviteContent.this, "没传手机号！", Toast.LENGTH_SHORT).show();
		                    				finish();
		                    			}else if(strResult.equals("-1")){
		                    				Toast.makeText(InviteContent.this, "手机号重复！", Toast.LENGTH_SHORT).show();
		                    				finish();
		                    			}
		                    		}
		                    		else
		                    		{  
		                    			System.out.println("请求错误!");
		                    			// A non-200 status only shows a toast and keeps the screen
		                    			// open; exceptions are printed and otherwise ignored.
		                    			Toast.makeText(InviteContent.this, "提交失败", Toast.LENGTH_SHORT).show();
		                    		}  
		                    	} catch (Exception e) {  
		                    		e.printStackTrace();  
		                    	}  
		                    }  
		                });  
		                // Cancel does nothing beyond the dialog's own dismissal.
		                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		                    public void onClick(DialogInterface dialog, int which) {  
		                    }  
		                });  
		                builder.show();  
		            }  
		        });  
		       
		

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.invitecontent);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Also records the id extra in the field used by the reply. Returns the joined body, or null
	 * on a non-200 status or any exception. If the intent carries no extras, the lookup throws
	 * inside the try and null is returned.
	 */
	private String getServerData() {
		try{
			id = getIntent().getExtras().getString("id");
			HttpClient httpClient = new DefaultHttpClient();  
			String url="http://api.jobsite.example/job/person_spend_detail.asp?id="+id;
			HttpPost httpReq = new HttpPost(url); 
			HttpResponse httpResp = httpClient.execute(httpReq);  
			int statusCode = httpResp.getStatusLine().getStatusCode();
			if(statusCode==HttpStatus.SC_OK)  
			{  
				// The body is read from a second execution of the same request.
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
	 * Expects {"ansdetail": {"ansdetailList": [{id, companyname, InfoContent, Datetime}, ...]}}. A
	 * missing key stops the loop with a JSONException, but rows added before it stay in the list.
	 */
	void parseJSON(String jsonString) {
		item_list = new InviteList();

		try {
			JSONObject result = new JSONObject(jsonString);
			JSONObject ansdetail = result.getJSONObject("ansdetail");
			JSONArray ansdetailList = ansdetail.getJSONArray("ansdetailList");
			for (int i = 0; i < ansdetailList.length(); i++) {
				JSONObject data = (JSONObject) ansdetailList.opt(i);
				InviteItem item = new InviteItem();
				item.setId(data.getString("id"));
                System.out.println(data.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setCompanyname(data.getString("companyname"));
				System.out.println(data.getString("companyname")+"companyname是hjfjfjffjfjjfjf");
				item.setInfoContent(data.getString("InfoContent"));
				System.out.println(data.getString("InfoContent")+"InfoContent是hjfjfjffjfjjfjf");
				item.setDatetime(data.getString("Datetime"));
				System.out.println(data.getString("Datetime")+"Datetime是gjgjgjjgjgjgjgjgjgjgjgjg");
				item_list.addItem(item);
				
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	class JsonParserApplyTask extends AsyncTask<String, Void, InviteList> {

		@Override
		protected InviteList doInBackground(String... params) {
			try {
				parseJSON(getServerData());
				// Exceptions are only printed. item_list was already replaced with a new list at
				// the start of parseJSON, so the returned result is not null, and failure shows up
				// as an empty list.
				System.out.println(item_list.getAllItems().size()+"多少个内容\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return item_list;
		}

		protected void onPreExecute() {
			myDialog = ProgressDialog.show(InviteContent.this, "加载中……", "正在请求数据，请稍后……", true, true); 
			super.onPreExecute();
		}

		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

		protected void onPostExecute(final InviteList result) {
			// 请求或解析失败时列表为空，不能取第一项
			if (result != null && result.getAllItems().size() > 0) {
				
				Toast.makeText(InviteContent.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				// Only the first entry is displayed; any later entries are ignored.
				String strcompanyname = item_list.getItem(0).getCompanyname();
				companyname.setText(strcompanyname); 
				String strInfoContent = item_list.getItem(0).getInfoContent();
				InfoContent.setText(strInfoContent);
				String strDatetime = item_list.getItem(0).getDatetime();
				Datetime.setText(strDatetime);

			} else {
				Toast.makeText(InviteContent.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();

			}		
			// Dismissed on both branches, so the dialog never outlives the task.
			myDialog.dismiss(); 
		}
	}
	/**
	 * Consumes every key by returning true. Only a first, non-repeated back press cancels the
	 * progress dialog and finishes the screen.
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

/*
 * Lets a user type a message and submit it as a form POST, together with the mobile number stored
 * in the "data.db" SharedPreferences and the "userid" extra from the launching Intent. The stored
 * "code" value decides whether the request is made at all: a missing value sends the user to
 * Login, "1" only shows a toast, and any other value proceeds. The server's plain-text reply then
 * picks which toast is shown, and most replies close the screen.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import com.project.huntingjob.util.HttpUtils;

public class SendWritter extends Activity {
	private Button bt_goback = null ;
	private EditText et_content = null;
	private Button bt_sendWritter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flags are set before setContentView, because
		// requestWindowFeature must run before any content is added to the window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendwritter);
		bt_goback = (Button) this.findViewById(R.id.bt_goback);
		et_content = (EditText)this.findViewById(R.id.et_content);
		bt_sendWritter = (Button)this.findViewById(R.id.bt_sendWritter);
		
		getIntent().getExtras();
		System.out.println("内容为："+et_content);
		
		bt_goback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SendWritter.this.finish();
			}
		});
		
		
		bt_sendWritter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming means input made only of spaces counts as empty and is rejected by the
				// toast below.
				String content = et_content.getText().toString().trim();
				System.out.println("内容为："+content);
				if(content.equals("")){
					Toast.makeText(SendWritter.this, "内容不能为空", Toast.LENGTH_LONG).show();
				}else{
					System.out.println("内容为："+content);
				    try {
				    	// Both lookups fall back to "0" when the key was never written, so a
				    	// device with no stored login reads as code "0" and is sent to Login.
				    	SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
				    	String mobile = share.getString("mobile","0");
				    	String code = share.getString("code","0");
				    	if(code.equals("0")){
							Toast.makeText(SendWritter.this, "您尚未登陆" , Toast.LENGTH_LONG).show();
							Intent intent = new Intent(SendWritter.this, Login.class);
							startActivity(intent);
							SendWritter.this.finish();
				    	}else if(code.equals("1")){
				    		Toast.makeText(SendWritter.this, "您好，个人用户无法邀请面试" , Toast.LENGTH_LONG).show();
				    	}else{
				    	// The launching Intent must carry a "userid" extra, which is posted as the
				    	// form field "id" next to "InfoContent" and "mobile".
				    	Bundle bundle = getIntent().getExtras();     //获取Activity接收到的Bundle对象   
						 String userid  =  bundle.getString("userid"); 
				        String httpUrl = "http://jobapp.example/job/company_spend_message.asp";
				        HttpPost httpRequest = new HttpPost(httpUrl);
				        List <NameValuePair> params = new ArrayList <NameValuePair>();
				        params.add(new BasicNameValuePair("InfoContent", content));
				        params.add(new BasicNameValuePair("mobile", mobile));
				        params.add(new BasicNameValuePair("id", userid));
				        // The fields are URL-encoded as UTF-8 so that non-ASCII message text
				        // reaches the server intact.
				        HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8); 
			            httpRequest.setEntity(httpentity);
			            HttpClient httpClient = new DefaultHttpClient(); 
			            // A new DefaultHttpClient is built on every click, and the response is
			            // awaited inside this click handler before any toast is shown.
			            HttpResponse httpResponse = HttpUtils.execute(httpClient, httpRequest); 
			            if(httpResponse.getStatusLine().getStatusCode() == 200)
			            {  
			                String strResult = EntityUtils.toString(httpResponse.getEntity());
			                System.out.println("返回结果:----------------------------------" + strResult);
			                // Replies "1", "2", "-2" and "-1" each show their own toast and close
			                // the screen; any other body closes nothing and shows no toast.
			                if (strResult.equals("1")){
							Toast.makeText(SendWritter.this, "发送成功！", Toast.LENGTH_SHORT).show(); 
			                SendWritter.this.finish();
			                }
			                else if (strResult.equals("2")){
			                Toast.makeText(SendWritter.this, "发送失败！", Toast.LENGTH_SHORT).show(); 
			                SendWritter.this.finish();
			                }
			                else if (strResult.equals("-2")){
				            Toast.makeText(SendWritter.this, "没传手机号！", Toast.LENGTH_SHORT).show(); 
				            SendWritter.this.finish();
				            }
			                else if (strResult.equals("-1")){
				            Toast.makeText(SendWritter.this, "手机号重复！", Toast.LENGTH_SHORT).show(); 
				            SendWritter.this.finish();
				            }
			            }
			            else { 
			                System.out.println("请求错误!"); 
			                Toast.makeText(SendWritter.this, "提交失败", Toast.LENGTH_SHORT).show(); 
			            }
				    	}
			        }catch(Exception e){
			        	e.printStackTrace();
			        }
				}
			}
		});
		
	}
	
	
}

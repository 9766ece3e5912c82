/*
 * Sends the entered mobile number and password to the login URL and acts on the first line of the
 * reply. The reply is "level,id,count", for example "1,42,3" gives level "1", id "42" and 3 unread
 * letters. Level 1 stores the user data in the "data.db" preferences and opens PerManageCenter,
 * first showing a prompt when there are unread letters. Level 2 stores its data and opens
 * CompanyManagerCenter, and any other level shows a failure toast.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import com.project.huntingjob.util.HttpUtils;

/***                              登 录 界 面
 * 登陆界面。
 * 提交用户名密码到远程服务器 /job/person_Login.asp
 * 返回值以逗号分隔：用户级别,id,短信条数
 * 用户级别1为个人用户，2为企业用户
 * */

public class Login extends Activity {
	/**
	 * Set inside the click handler just before the connection is opened.
	 */
	String loginurl;
	private EditText et_userName =null;//用户名
	private EditText et_userPwd =null;//密码
	private Button btn_onTimeLogin =null;//登录按钮
	private Button login_bt_goback =null;//返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyApplication.getInstance().addActivity(this);
		//去掉Activity上面的状态栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together with the no-title request above, this hides the status bar. Both come before
		// setContentView, since Android throws if a window feature is requested after content is
		// added.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		et_userPwd = (EditText) findViewById(R.id.et_userPwd);
		et_userName =(EditText) findViewById(R.id.et_userName);
		btn_onTimeLogin =(Button) findViewById(R.id.btn_onTimeLogin);
		login_bt_goback =(Button) findViewById(R.id.login_bt_goback);

		login_bt_goback.setOnClickListener(new  View.OnClickListener(){ 

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_onTimeLogin.setOnClickListener(new View.OnClickListener() {  //注册点击事件

			

			public void onClick(View v) {//点击登录按钮#
				
				String username=et_userName.getText().toString();
				String password=et_userPwd.getText().toString();
				
				// Both fields must be non-empty; text made only of spaces still passes.
				if (!username.equals("") && !password.equals("")) {
					try{
						loginurl="http://jobserver.example/job/person_Login.asp";
						// Both values are URL-encoded as UTF-8 so that characters such as "&" or
						// "=" cannot break the form body.
						String form="mobile="+URLEncoder.encode(username, "UTF-8")+"&password="+URLEncoder.encode(password, "UTF-8");
							
							URL myurl = new URL(loginurl); 
				            HttpURLConnection conn = 
				                            (HttpURLConnection) myurl.openConnection(); 
				            //链接到网站地址，以表单提交账号密码，获取服务器传过来的数据
				            BufferedReader br =new BufferedReader(
				                             new InputStreamReader(
				                                	 HttpUtils.getInputStream(conn, form)));
				                 
				            String response = null;
				            String[] result;
				            // Only the first line of the reply is read, and it is split on commas.
				            response = br.readLine();
				            result = response.split(",");
				            String code = result[0];
				            // Read before the level is checked, so every reply needs a third
				            // field, even for level 2.
				            String letterCount = result[2];								            
				            if(code.equals("1")){					            	
				                 Toast.makeText(Login.this, "普通用户登陆成功",  Toast.LENGTH_SHORT ).show();
				                 SharedPreferences share = getSharedPreferences("data.db",
					 						Activity.MODE_PRIVATE);//建立SharedPreferences对象，文件名为"data.db"
					 			 SharedPreferences.Editor editor = share.edit();//创建编辑对象
					 			 editor.putString("mobile",username);	//存放用户名
					 			 // The level-1 branch writes "mobile", "id", "code" and "lett".
					 			 editor.putString("id",result[1]);	    //存放返回的id
					 			 editor.putString("code",code);	        //存相应的用户级别
					 			 editor.putString("lett", letterCount);            //存未读取的短信条数
					 			 editor.commit();//提交到文件中
					 			 System.out.println(code+"\n"+result[1]);
					 			 //获得相应的短信条数，若未有，则直接进入“个人用户中心” 
					 			//如果短线条数不为0念提醒用户有人来信，可选择是否进行查收
					 			 if(Integer.parseInt(letterCount)>0){
					 				 AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
					 				 builder.setTitle("人事来信提醒");
					 				 builder.setMessage("您有"+letterCount+"封人事来信，请注意查收!");
					 				 builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					 					public void onClick(DialogInterface dialog, int which) {					 												 						
		  							   		   Intent intent = new Intent(Login.this,
													 		    		PerManageCenter.class);
		  							   		   startActivity(intent);
					 					}
					 				});
					 				// Cancelling does nothing, so the user stays on the login
					 				// screen.
					 				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {						
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									});
					 				 builder.show();
					 				 } else{//直接进入用户中心
					 					Intent intent = new Intent(Login.this,
													PerManageCenter.class);
					 					    startActivity(intent);
					 				 }					            	              	
				            }else if(code.equals("2")){
				               Toast.makeText(Login.this, "企业用户登陆成功！", Toast.LENGTH_SHORT ).show();
				               SharedPreferences share = getSharedPreferences("data.db",
					 						Activity.MODE_PRIVATE);//建立SharedPreferences对象，文件名为"data.db"
					 			 // The level-2 branch writes no "lett", so a value stored by an
					 			 // earlier level-1 login stays in the file.
					 			 SharedPreferences.Editor editor = share.edit();//创建编辑对象
					 			 editor.putString("mobile",username);
					 			 editor.putString("id",result[1]);
					 			 editor.putString("code",code);
					 			 editor.commit();//提交到文件中  
					 			System.out.println(code+"\n"+result[1]);
					 			Intent intent = new Intent(Login.this,
											CompanyManagerCenter.class);
					 			startActivity(intent);
				           }else{
				        	   Toast.makeText(Login.this, "登陆失败",  Toast.LENGTH_SHORT ).show(); 
				           }
				          
				          // Reached only when the whole reply has been handled without an
				          // exception.
				          br.close();
				          conn.disconnect();
					  	     
					  }catch (MalformedURLException e){//写入异常处理代码
				            e.printStackTrace(); 
				        }catch (IOException e) { //写入异常处理代码
				            e.printStackTrace(); 
				        }
						
					
			   }else{
				   Toast.makeText(Login.this, "请输入完整信息", Toast.LENGTH_LONG).show();
			   }
			}
		});
	
	}
}

/*
 * Registers a phone number as either a company account or a common account. Two tabs switch
 * between the lvshi form and the common form, and each form has a button that asks the server for
 * a code. getCodefromServer stores the server's reply in the code field. A register button then
 * requires the typed value to equal that stored code, posts the form, and splits the
 * comma-separated reply. On success it saves mobile, id and code to the data.db preferences and
 * opens the matching center screen. A code must be fetched first, because code starts null and no
 * string equals null.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import com.project.huntingjob.util.HttpUtils;

public class Register extends Activity {

	private Button register_bt_goback = null;
	private Button bt_law_cade = null;
	private EditText et_common_username = null;
	private EditText et2_username = null;
	private EditText et2_password = null;
	private TextView tv_lawyer_register = null;
	private EditText et_common_password = null;
	private TextView tv_comment_register = null;
	private Button bt_common_reg = null;
	private ImageView iv_cursor1 = null;
	private ImageView iv_cursor2 = null;
	private LinearLayout line_lvshi = null;
	private LinearLayout line_common = null;
	private Button bt_reg = null;
	private Button bt_user_cade = null;
	/**
	 * Holds the reply from getCodefromServer and stays null until a fetch succeeds, so both
	 * register handlers reject every input until then; each later fetch overwrites it.
	 */
	private String code;
	/**
	 * Holds the last code-request URL built in getCodefromServer.
	 */
	String getCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyApplication.getInstance().addActivity(this);
		// requestWindowFeature must run before setContentView or Android throws, so the no-title
		// and full-screen setup stays ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		register_bt_goback = (Button) findViewById(R.id.register_bt_goback);
		bt_user_cade = (Button) findViewById(R.id.bt_user_cade);
		et_common_username = (EditText) findViewById(R.id.et_common_username);
		tv_comment_register = (TextView) findViewById(R.id.tv_comment_register);
		iv_cursor1 = (ImageView) findViewById(R.id.iv_cursor1);
		et2_username = (EditText) findViewById(R.id.et12_username);
		iv_cursor2 = (ImageView) findViewById(R.id.iv_cursor2);
		et2_password = (EditText) findViewById(R.id.et12_password);
		tv_lawyer_register = (TextView) findViewById(R.id.tv_lawyer_register);
		bt_law_cade = (Button) findViewById(R.id.bt_law_cade);
		et_common_password = (EditText) findViewById(R.id.et_common_password);
		line_lvshi = (LinearLayout) findViewById(R.id.line_lvshi);
		line_common = (LinearLayout) findViewById(R.id.line_common);
		bt_common_reg = (Button) findViewById(R.id.bt_common_reg);
		bt_reg = (Button) findViewById(R.id.bt_reg);
		register_bt_goback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		// Sends the trimmed et2_username text as typed, without the 11-character check the common
		// form's code button applies.
		bt_law_cade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String userPhone = et2_username.getText().toString().trim();
				getCodefromServer(userPhone);
			}
		});
		
		bt_user_cade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String userPhone = et_common_username.getText().toString()
						.trim();
				// Length is the only check, so any 11-character entry is sent.
				if (userPhone.length() != 11) {
					Toast.makeText(Register.this, "请输入正确的手机号",
							Toast.LENGTH_LONG).show();
				} else {
					// 获取验证码
					getCodefromServer(userPhone);
				}
			}

		});
		tv_comment_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The common tab shows cursor2 and line_common and hides the lvshi form, and the
				// handler below does the reverse, so only one form is visible at a time.
				iv_cursor1.setVisibility(View.GONE);
				iv_cursor2.setVisibility(View.VISIBLE);
				line_lvshi.setVisibility(View.GONE);
				line_common.setVisibility(View.VISIBLE);
			}
		});

		tv_lawyer_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_cursor1.setVisibility(View.VISIBLE);
				iv_cursor2.setVisibility(View.GONE);
				line_lvshi.setVisibility(View.VISIBLE);
				line_common.setVisibility(View.GONE);
			}
		});
		// 企业注册
		bt_reg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			String username = et2_username.getText().toString();
			final String password = et2_password.getText().toString();
				
				// The empty checks use the untrimmed text, so a field holding only spaces counts
				// as filled.
				if (username.equals("") || password.equals("")) {
					Toast.makeText(Register.this, "请输入完整信息",
							Toast.LENGTH_LONG).show();
				} else {
					//判断验证码是否一致
					if (!password.equals(code)) {
						Toast.makeText(Register.this,
								"您输入的验证码不对，请重新输入！",
								Toast.LENGTH_LONG).show();

					} else {// 验证码一致提交到服务器
						// This branch runs only when the et2_password text equals code, so the
						// value posted as password is that code.
						try {

							// 注册的URL
							String httpUrl = "http://api.example/Job/person_reg.asp";
							// 使用HttpPost方法做为参数传递
							HttpPost httpRequest = new HttpPost(httpUrl);
							// 存放URL参数的列表集合
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							// 添加URL参数（参数名称必须与服务器要求的名称一致）
							params.add(new BasicNameValuePair("mobile",
									username));
							params.add(new BasicNameValuePair("password",
									password));
							params.add(new BasicNameValuePair("fromtypes",
									"android"));
							// dengji is "2" here and "1" in the common form, and it is the only
							// request field that differs between the two forms.
							params.add(new BasicNameValuePair("dengji", "2"));
							HttpEntity httpentity = new UrlEncodedFormEntity(
									params, HTTP.UTF_8);
							// 请求HttpRequest
							httpRequest.setEntity(httpentity);
							// The request runs on the calling thread inside the click handler, and
							// any exception is printed with no message shown to the user.
							HttpClient httpclient = new DefaultHttpClient();
							// 取得HttpResponse
							HttpResponse httpResponse = HttpUtils.execute(httpclient,
									httpRequest);
							// HttpStatus.SC_OK表示连接成功
							if (httpResponse.getStatusLine().getStatusCode() == 200) {
								// 取得返回的字符串
								String strResult = EntityUtils
										.toString(httpResponse.getEntity());
								System.out.println("返回结果:/r/n" + strResult);
								// The reply is read as comma-separated fields: values[0] selects
								// the outcome and, on "1", values[1] is saved as id, so a reply of
								// "1,57" stores id "57".
								String[] values = strResult.split(",");
								// A first field other than 1, 2 or 0 shows no message.
								if (values[0].equals("1")) {
									Toast.makeText(Register.this, "企业用户注册成功",
											Toast.LENGTH_SHORT).show();
//									将注册成功的手机号保存到本地
									SharedPreferences share = getSharedPreferences("data.db", Activity.MODE_PRIVATE); 
									Editor edit = share.edit();
									edit.putString("mobile", username);
									edit.putString("id", values[1]);
									// Company accounts save code "2", while the common form saves
									// values[0], which is always "1" in its success branch.
									edit.putString("code", "2");
									// commit writes synchronously, so the preferences are stored
									// before the next screen starts.
									edit.commit();
									
									Intent intent = new Intent(Register.this,
											CompanyManagerCenter.class);
									// finish is not called, so Register stays on the back stack
									// under the center screen.
									startActivity(intent);
								} else if (values[0].equals("2")) {
									Toast.makeText(Register.this, "注册失败",
											Toast.LENGTH_SHORT).show();
								} else if (values[0].equals("0")) {
									Toast.makeText(Register.this, "手机号已注册",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								System.out.println("请求错误!");
								Toast.makeText(Register.this, "提交失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							System.out.println(e.toString());
						}
					}
				}
				
			}
		});
		bt_common_reg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String username = et_common_username.getText()
						.toString();
				final String password = et_common_password.getText().toString();
		
				if (username.equals("") || password.equals("")) {
					Toast.makeText(Register.this, "请输入完整信息",
							Toast.LENGTH_LONG).show();
				} else {

					if (!password.equals(code)) {
						Toast.makeText(Register.this,
								"您输入的验证码不对，请重新输入！",
								Toast.LENGTH_LONG).show();

					} else {
						// 验证码一致提交到服务器
						try {

							// 注册的URL
							String httpUrl = "http://api.example/Job/person_reg.asp";
							// 使用HttpPost方法做为参数传递
							HttpPost httpRequest = new HttpPost(httpUrl);
							// 存放URL参数的列表集合
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							// 添加URL参数（参数名称必须与服务器要求的名称一致）
							params.add(new BasicNameValuePair("mobile",
									username));
							params.add(new BasicNameValuePair("password",
									password));
							params.add(new BasicNameValuePair("fromtypes",
									"android"));
							params.add(new BasicNameValuePair("dengji", "1"));
							HttpEntity httpentity = new UrlEncodedFormEntity(
									params, HTTP.UTF_8);
							// 请求HttpRequest
							httpRequest.setEntity(httpentity);
							HttpClient httpclient = new DefaultHttpClient();
							// 取得HttpResponse
							HttpResponse httpResponse = HttpUtils.execute(httpclient,
									httpRequest);
							// HttpStatus.SC_OK表示连接成功
							if (httpResponse.getStatusLine().getStatusCode() == 200) {
								// 取得返回的字符串
								String strResult = EntityUtils
										.toString(httpResponse.getEntity());
								System.out.println("返回结果:/r/n" + strResult);
								String[] values = strResult.split(",");
								System.out.println("返回结果:/r/n" + values[0]);

								if (values[0].equals("1")) {
									Toast.makeText(Register.this, "注册成功",
											Toast.LENGTH_SHORT).show();
									
									SharedPreferences share = getSharedPreferences("data.db", Activity.MODE_PRIVATE); 
									Editor edit = share.edit();
									edit.putString("mobile", username);
									edit.putString("id", values[1]);
									// values[0] is always "1" in this branch, so the saved code is
									// "1".
									edit.putString("code", values[0]);
									edit.commit();
									
									Intent intent = new Intent(Register.this,PerManageCenter.class);
									startActivity(intent);
								} else if (values[0].equals("2")) {
									Toast.makeText(Register.this, "注册失败",
											Toast.LENGTH_SHORT).show();
								} else if (values[0].equals("0")) {
									Toast.makeText(Register.this, "手机号已注册",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								System.out.println("请求错误!");
								Toast.makeText(Register.this, "提交失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							System.out.println(e.toString());
						}
					}
				}
				
			}
		});

	}
//获取验证码函数
	private void getCodefromServer(String mobiles) {
		// Builds the URL from the URL-encoded phone and a fresh four-digit yzm, sends a GET, and
		// reads the body on status 200. A body of "-1" shows the already-registered message and
		// leaves code unchanged, and any other body becomes code. Non-200 replies and all
		// exceptions are dropped, so the user sees nothing and code keeps its old value.
		try {
			HttpClient httpClient = new DefaultHttpClient();
			//随机生成4位验证码
			String yzm = getRandomNum();
			 // URLEncoder stops characters such as spaces or + in the phone from breaking the
			 // query; yzm is only digits and needs no encoding.
			 getCode = "http://api.example/reg/getpass.aspx?mobiles="+URLEncoder.encode(mobiles, "UTF-8")+"&yzm="+yzm;
			HttpGet method = new HttpGet(getCode);// 参数为服务器地址
			
			method.setHeader("Connection", "Keep-Alive");
			HttpResponse httpResponse = HttpUtils.execute(httpClient, method);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 若状态码为200 ok
				HttpEntity entity = httpResponse.getEntity();
				String result = null;
				if (entity != null) {
					result = EntityUtils.toString(entity);
				}	
				if(result.equals("-1"))
				{
					Toast.makeText(Register.this,
							"此号码已经注册请更换号码！", Toast.LENGTH_LONG).show();
				}else
				{
					// code takes the server's body rather than yzm, so the register buttons
					// compare against whatever the server returned.
					code = result;
					Toast.makeText(Register.this,
							"获取验证码成功，请注意查收！", Toast.LENGTH_LONG).show();
				}

			}

		} catch (Exception e) {
		}
	}
	
	/**
	 * 生成验证码
	 */
	private String getRandomNum()
	{
		// Appends four independent digits to a string, so leading zeros are kept: draws of 0, 4, 7
		// and 2 give "0472", out of 10000 possible values.
		String result = "";
		// SecureRandom is used through the Random type, and nextInt(10) returns 0 to 9.
		Random ran = new SecureRandom();
		for (int j = 0; j < 4; j++)
		{
			result += ran.nextInt(10);
		}
		return result;
	}

}

/*
 * Shows and edits the logged-in user's company profile. findViewById binds the views and reads the
 * stored mobile and id from preferences. It then starts JsonParserApplyTask and wires every click
 * listener. The task fetches the profile with getServerData and parses it with parseJSON into the
 * shared item_list, and onPostExecute copies the first entry into the display views whose names
 * end in 2. Each add dialog overwrites one of those views, and commit posts all six view texts
 * with the id as a form. A separate dialog posts only a company name to the collect endpoint.
 */
package com.project.huntingjob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.CompanyInfo;
import com.project.huntingjob.jsonparse.CompanyInfoList;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

/**
 * The layout, view binding and logic hooks are supplied through BaseActivity overrides, and
 * generic clicks are forwarded to OnClickBar.
 */
public class CompanyName extends BaseActivity {

	private TextView tv_name=null;
	/**
	 * These display views are the single source of the profile on screen: the load fills them, the
	 * dialogs overwrite them, and commit reads them back.
	 */
	private TextView tv_name2=null;
	private TextView tv_per2=null;
	private TextView tv_email2=null;
	private TextView tv_phone2=null;
	private TextView tv_address2=null;
	private TextView tv_content2=null;
	private TextView tv_addname=null;
	/**
	 * The EditText fields are not part of the page layout. Each is reassigned to the field of a
	 * newly inflated dialog every time that dialog opens, so a positive button always reads its
	 * own dialog's input.
	 */
	private EditText etname=null;
	private TextView tv_addper=null;
	private TextView tv_per=null;
	private EditText etpername=null;
	private TextView tv_addemail=null;
	private TextView tv_email=null;
	private EditText etmail=null;
	private TextView tv_addphone=null;
	private TextView tv_phone=null;
	private RelativeLayout cn_rel0=null;
	private TextView tv_addaddress=null;
	private TextView tv_address=null;
	private EditText etaddress=null;
	private TextView tv_addcontent=null;
	private TextView tv_content=null;
	private EditText etcontent=null;
	private EditText etcaiji=null;
	private TextView commit=null;
	private EditText ettel=null;
	private TextView jobname3_tv_finish=null;
	
	/**
	 * Click counters: count1 is bumped by both the collect row and the company-name dialog, and
	 * count2 to count6 by the contact, email, phone, address and introduction dialogs in that
	 * order.
	 */
	int count1=0;
	int count2=0;
	int count3=0;
	int count4=0;
	int count5=0;
	int count6=0;
	int count7=0;
	int count8=0;
	
	/**
	 * Both values come from the data.db preferences with "0" as the default. id is sent with every
	 * request, while mobile is only used for the login check.
	 */
	String id;
	String mobile;
	/**
	 * Replaced on each parseJSON call, then read both by the background task and by onPostExecute
	 * on the UI thread.
	 */
	CompanyInfoList item_list;
	/**
	 * Shown in onPreExecute, dismissed in onPostExecute, and also cancelled by onKeyDown when back
	 * is pressed.
	 */
	ProgressDialog myDialog;

	
	@Override
	public void onClick(View v) {
		// 下面这句是一句通用的点击事件，意思是当点击控件的时候将会执行里面的逻辑
		OnClickBar(v);
	}
	
	/**
	 * Does all of the page setup in one place (binding, login check, starting the load and
	 * attaching listeners), which is why setListener and processLogic stay empty.
	 */
	@Override
	protected void findViewById() {
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_name2=(TextView)findViewById(R.id.tv_name2);
		tv_per2=(TextView)findViewById(R.id.tv_per2);
		tv_email2=(TextView)findViewById(R.id.tv_email2);
		tv_phone2=(TextView)findViewById(R.id.tv_phone2);
		tv_address2=(TextView)findViewById(R.id.tv_address2);
		tv_content2=(TextView)findViewById(R.id.tv_content2);
		cn_rel0=(RelativeLayout)findViewById(R.id.cn_rel0);
		jobname3_tv_finish=(TextView) findViewById(R.id.jobname3_tv_finish);
		
		SharedPreferences share=this.getSharedPreferences("data.db", Context.MODE_PRIVATE);
		// A missing mobile key yields "0", which the check below treats as not logged in.
		mobile=share.getString("mobile", "0");
		// id must be read here, before the task starts further down, because getServerData builds
		// its query string from it.
		id=share.getString("id", "0");
		
		// finish only schedules the close, so the rest of this method still runs, including
		// starting the load task and attaching the listeners.
		if(mobile.equals("0")){
			Toast.makeText(this, "登陆信息有误", Toast.LENGTH_LONG).show();;
			finish();
		}
		
		tv_addname=(TextView)findViewById(R.id.tv_addname);
		tv_addper=(TextView)findViewById(R.id.tv_addper);
		tv_per=(TextView)findViewById(R.id.tv_per);
		tv_addemail=(TextView)findViewById(R.id.tv_addemail);
		tv_email=(TextView)findViewById(R.id.tv_email);
		tv_phone=(TextView)findViewById(R.id.tv_phone);
		tv_addphone=(TextView)findViewById(R.id.tv_addphone);
		commit=(TextView)findViewById(R.id.commit);
		tv_addaddress=(TextView)findViewById(R.id.tv_addaddress);
		tv_address=(TextView)findViewById(R.id.tv_address);
		tv_addcontent=(TextView)findViewById(R.id.tv_addcontent);
		tv_content=(TextView)findViewById(R.id.tv_content);
		
		//执行异步
		new JsonParserApplyTask().execute();
		
		// The finish button closes the page without posting anything, so dialog edits that were
		// never committed are lost.
		jobname3_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		// The collect row opens a dialog that reuses the single-field xiugainame layout.
		// Confirming posts the entered name together with id as a UTF-8 form, and the outcome is
		// reported only through toasts, never written into the views.
		cn_rel0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count1++;
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("一键采集");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				// Read later inside the positive button callback, so it must point at this
				// dialog's field and not at one from an earlier dialog.
				etcaiji=(EditText) myview.findViewById(R.id.mytalkedit);

				etcaiji.setHint("请输入公司名称");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
		                // Any exception while building, sending or reading the request is only
		                // printed, so in that case the user sees no toast at all.
		                try
		                {
		                    //使用HttpPost方法提交
		                	String httpUrl="http://app.jobserver.example/job/company_caiji.asp";
		                    HttpPost httpRequest =new HttpPost(httpUrl);
		                    //Post运作传送变量用NameValuePair列表储存
		                    List <NameValuePair> params=new ArrayList<NameValuePair>();
		                    params.add(new BasicNameValuePair("id",id));
		                    params.add(new BasicNameValuePair("companyname",etcaiji.getText().toString()));//公司名称
		                    HttpEntity httpentity=new UrlEncodedFormEntity(params, "UTF-8");
		                    
		                    //发出HTTP request
		                    httpRequest.setEntity(httpentity);
		                    //取得默认的HttpClient
		                    HttpClient httpclient=new DefaultHttpClient();
		                    //取得HttpResponse
		                    HttpResponse httpResponse=HttpUtils.execute(httpclient, httpRequest);
		                    //若状态是正常的返回200
		                    if(httpResponse.getStatusLine().getStatusCode()==200)
		                    {
		                        String strResult=EntityUtils.toString(httpResponse.getEntity());
		                        System.out.println("返回结果:/r/n"+strResult);
		                        // Only a body of exactly "1" counts as success. "2", "0" and
		                        // anything else, including "1" followed by a newline, show the
		                        // same failure toast.
		                        if(strResult.equals("1")){
		                        	Toast.makeText(CompanyName.this, "采集成功", Toast.LENGTH_SHORT).show();
		                        }else if(strResult.equals("2")){
		                        	Toast.makeText(CompanyName.this, "采集失败", Toast.LENGTH_SHORT).show();
		                        }else if(strResult.equals("0")){
		                        	Toast.makeText(CompanyName.this, "采集失败", Toast.LENGTH_SHORT).show();
		                        }else{
		                        	Toast.makeText(CompanyName.this, "采集失败", Toast.LENGTH_SHORT).show();
		                        }
		                    }else
		                    {
		                        System.out.println("请求错误!");   
		                        // A status other than 200 gets its own submit-failure toast, which
		                        // is distinct from the collect-failure toast used for bodies other
		                        // than "1".
		                        Toast.makeText(CompanyName.this, "提交失败", Toast.LENGTH_SHORT).show();
		                    }
		                } 
		                catch (Exception e)
		                {
		                    System.out.println(e.toString());
		                }
	
					}
				});
				// Cancelling just closes the dialog, and nothing is written to the views or sent.
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		
		// Every add dialog follows the same pattern: inflate xiugainame, take its mytalkedit
		// field, and on confirm copy the text as typed into the matching display view. Nothing is
		// sent to the server until commit.
		tv_addname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count1++;
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("添加公司名称");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				etname=(EditText) myview.findViewById(R.id.mytalkedit);
				etname.setHint("请输入公司名称");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					// The text is copied as typed, so an empty entry blanks tv_name2, and commit
					// would then post an empty companyname.
					String stretname=etname.getText().toString();
			    	tv_name2.setText(stretname);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		
		// Same pattern for the contact name, which is written to tv_per2 and sent as username on
		// commit.
		tv_addper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count2++;
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("添加联系人");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				etpername=(EditText) myview.findViewById(R.id.mytalkedit);

				etpername.setHint("请输入姓名");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					String stretname=etpername.getText().toString();
			    	tv_per2.setText(stretname);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		
		// Same pattern for the email, which is written to tv_email2 with no format check before
		// commit sends it.
		tv_addemail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count3++;
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("添加邮箱");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				etmail=(EditText) myview.findViewById(R.id.mytalkedit);

				etmail.setHint("请添加邮箱");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					String stretname=etmail.getText().toString();
			    	tv_email2.setText(stretname);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		
		// Same pattern for the phone, which lands in tv_phone2 and is posted as tel. The parsed
		// mobile value is never shown or sent.
		tv_addphone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count4++;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("添加电话");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				ettel=(EditText) myview.findViewById(R.id.mytalkedit);

				ettel.setHint("请添加电话");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					String stretname=ettel.getText().toString();
					tv_phone2.setText(stretname);
				
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		
		// Same pattern for the address, written to tv_address2.
		tv_addaddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count5++;
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("添加地址");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				etaddress=(EditText) myview.findViewById(R.id.mytalkedit);

				etaddress.setHint("请添加地址");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					String stretname=etaddress.getText().toString();
			    	tv_address2.setText(stretname);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		
		// Same pattern for the company introduction, written to tv_content2 and posted as
		// companycontent.
		tv_addcontent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count6++;
				AlertDialog.Builder builder = new AlertDialog.Builder(CompanyName.this);
				builder.setTitle("添加公司介绍");//设置对话框的标题
				View myview=getLayoutInflater().inflate(R.layout.xiugainame,null);
				builder.setView(myview);
				etcontent=(EditText) myview.findViewById(R.id.mytalkedit);

				etcontent.setHint("请添加公司介绍");
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					String stretname=etcontent.getText().toString();
			    	tv_content2.setText(stretname);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
				
				builder.show();
			}
		});
		// Commit reads the six display views at click time, so it sends whatever the page shows,
		// whether that came from the server load, from a dialog, or is still the layout's initial
		// text if the load failed.
		commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String username=tv_per2.getText().toString();
				String email=tv_email2.getText().toString();
				String tel=tv_phone2.getText().toString();
				String companyname=tv_name2.getText().toString();
				String companycontent=tv_content2.getText().toString();
				String address=tv_address2.getText().toString();
				
				//提交信息到服务器
				
                try
                {
                    //使用HttpPost方法提交
                	String httpUrl="http://app.jobserver.example/job/company_addinfo.asp";
                    HttpPost httpRequest =new HttpPost(httpUrl);
                    //Post运作传送变量用NameValuePair列表储存
                    List <NameValuePair> params=new ArrayList<NameValuePair>();
                    // The form keys match the keys parseJSON reads, except that mobile is not sent
                    // and id is the value from preferences rather than the id parsed into
                    // item_list.
                    params.add(new BasicNameValuePair("id",id));
                    params.add(new BasicNameValuePair("username",username));//用户名
                    params.add(new BasicNameValuePair("email",email));//邮箱
                    params.add(new BasicNameValuePair("tel",tel));//电话
                    params.add(new BasicNameValuePair("companyname",companyname));//公司名称
                    params.add(new BasicNameValuePair("companycontent",companycontent));//编辑后的公司信息
                    params.add(new BasicNameValuePair("address",address));//地址
                    System.out.println(id+"/n"+username+"/n"+email+"/n"+tel+"/n"+companyname+"/n"+companycontent+"/n"+address+"/n");
                    // UrlEncodedFormEntity percent-encodes the values as UTF-8, so the Chinese
                    // text in the views survives the form body.
                    HttpEntity httpentity=new UrlEncodedFormEntity(params, "UTF-8");
                    
                    //发出HTTP request
                    httpRequest.setEntity(httpentity);
                    //取得默认的HttpClient
                    HttpClient httpclient=new DefaultHttpClient();
                    //取得HttpResponse
                    HttpResponse httpResponse=HttpUtils.execute(httpclient, httpRequest);
                    //若状态是正常的返回200
                    if(httpResponse.getStatusLine().getStatusCode()==200)
                    {
                        String strResult=EntityUtils.toString(httpResponse.getEntity());
                        System.out.println("返回结果:/r/n"+strResult);
                        // A body of "1" is the only path that closes the page. Every other result
                        // keeps the entered values on screen so the user can submit again.
                        if(strResult.equals("1")){
                        	Toast.makeText(CompanyName.this, "添加成功", Toast.LENGTH_SHORT).show();
                        	finish();
                        }else if(strResult.equals("2")){
                        	Toast.makeText(CompanyName.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }else if(strResult.equals("0")){
                        	Toast.makeText(CompanyName.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }else{
                        	Toast.makeText(CompanyName.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }else
                    {
                        System.out.println("请求错误!");   
                        Toast.makeText(CompanyName.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } 
                catch (Exception e)
                {
                    System.out.println(e.toString());
                }
	
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		// Supplies the companyname layout, which holds every view that findViewById binds by id.
		setContentView(R.layout.companyname);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}
	
	/**
	 * 向服务器请求所需的数据
	 * @return 返回获取的json内容
	 */
	private String getServerData(){
		// 向服务器发送请求，获取json数据
		HttpResponse httpResponse;
		// Returns the response body, or null on a non-200 status or on any exception, so parseJSON
		// can receive null.
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			
			//post方式访问公司信息
			String url = "http://app.jobserver.example/job/company_info.asp?id="+id;
			HttpPost httpPost = new HttpPost(url);
			
			// 若服务器成功返回响应
			if(httpClient.execute(httpPost).getStatusLine().getStatusCode()==200){
				httpResponse = httpClient.execute(httpPost);
				StringBuilder builder = new StringBuilder();
				BufferedReader bufferedReader2 = new BufferedReader(
						new InputStreamReader(httpResponse.getEntity()
								.getContent()));

				// Lines are concatenated without separators, so line breaks in the body are
				// dropped before parsing.
				for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
						.readLine()) {
					builder.append(s);
				}
				Log.i("cat", ">>>>>>" + builder.toString());
				//获取到的json内容
				return builder.toString();
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
	
	/**
	 * Loads the profile off the UI thread. execute is called with no params, and the result handed
	 * to onPostExecute is the shared item_list object.
	 */
	class JsonParserApplyTask extends AsyncTask<String, Void, CompanyInfoList> {
		@Override
		protected CompanyInfoList doInBackground(String... params) {
			try {
				// parseJSON replaces item_list before it parses anything, so a failed fetch or
				// parse leaves an empty or partial list here, never the data from an earlier load.
				parseJSON(getServerData());
				System.out.println(item_list.getAllItems().size()+"多少个内容\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
				
			} catch (Exception ex) {
				// Exceptions that parseJSON does not catch, such as a ClassCastException from a
				// non-object array element, land here, and item_list is still returned.
				ex.printStackTrace();
			}
			// Returning the field rather than a local means result and item_list in onPostExecute
			// are the same object.
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			// An indeterminate, cancelable dialog, stored in myDialog so that onPostExecute and
			// onKeyDown can close it.
			myDialog = ProgressDialog.show(CompanyName.this, "加载中……", "正在请求数据，请稍后……",
					true, true);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(CompanyInfoList result) {
			
			// 请求或解析失败时列表为空
			if (result != null && result.getAllItems().size() > 0) {
				Toast.makeText(CompanyName.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				// Only the first entry is displayed, and any further entries in cominfolist are
				// ignored.
				String strcompanyname=item_list.getItem(0).getCompanyname();
				tv_name2.setText(strcompanyname);
				
				String strusername=item_list.getItem(0).getUsername();
				tv_per2.setText(strusername);
				
				String stremail=item_list.getItem(0).getEmail();
				tv_email2.setText(stremail);
				
				String strtel=item_list.getItem(0).getTel();
				tv_phone2.setText(strtel);
				
				String straddress=item_list.getItem(0).getAddress();
				tv_address2.setText(straddress);
				
				String strcontent=item_list.getItem(0).getCompanycontent();
				tv_content2.setText(strcontent);
			} else {
				Toast.makeText(CompanyName.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG)
						.show();
			}
			// Dismissed on both branches, so the spinner closes whether the load succeeded or not.
			myDialog.dismiss();
		}
	}
	
	/**	 * 解析json数据	 * 
	 * @param str
	 * 需要解析的json内容	 */
	void parseJSON(String str) {
		// Created before parsing starts, so a JSONException part-way through leaves the elements
		// read so far. For example, if the second element lacks tel, the first stays in the list
		// and is still displayed.
		item_list = new CompanyInfoList();
		try {
			
			// Expects a top-level object whose cominfo object holds a cominfolist array. If either
			// key is missing, a JSONException is thrown and the list stays empty.
			JSONArray jsonArray = new JSONObject(str)
					.getJSONObject("cominfo")
					.getJSONArray("cominfolist");

			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element makes this cast throw a ClassCastException, which is not
				// caught here and escapes to doInBackground.
				JSONObject json = (JSONObject) jsonArray.opt(i);
				CompanyInfo item = new CompanyInfo();

				
				// getString throws when a key is missing and turns non-string values such as
				// numbers into text, so all eight keys must be present in every element.
				item.setId(json.getString("id"));
				System.out.println(json.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsername(json.getString("username"));
				System.out.println(json.getString("username")+"username是hjfjfjffjfjjfjf");
				item.setEmail(json.getString("email"));
				System.out.println(json.getString("email")+"email是hjfjfjffjfjjfjf");
				item.setMobile(json.getString("mobile"));
				System.out.println(json.getString("mobile")+"mobile是hjfjfjffjfjjfjf");
				item.setTel(json.getString("tel"));
				System.out.println(json.getString("tel")+"tel是hjfjfjffjfjjfjf");
				item.setAddress(json.getString("address"));
				System.out.println(json.getString("address")+"address是hjfjfjffjfjjfjf");
				item.setCompanycontent(json.getString("companycontent"));
				System.out.println(json.getString("companycontent")+"companycontent是hjfjfjffjfjjfjf");
				item.setCompanyname(json.getString("companyname"));
				System.out.println(json.getString("companyname")+"companyname是hjfjfjffjfjjfjf");
		
				// An item is added only after all eight fields have been read, so an element that
				// fails part-way is never added half-filled.
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 拦截手机back按键 关闭页面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press acts, and repeats from a held key are ignored. The
		// method returns true for every key, so all key events are marked as handled here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			//退出之前关闭该对话框
			myDialog.cancel();
			//关闭该页面
			finish();
			System.out.println("执行了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		}
		return true;
	}
}

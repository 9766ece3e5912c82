/*
 * Loads one resume's details from the server and lets the user edit and resubmit it. On creation a
 * background task reads the saved login data, fetches the resume named by the launching intent's
 * "id" extra, parses the JSON into item_list and then, on the UI thread, fills the views and the
 * id fields id, id2, theid1 and theid2. Picker screens opened for a result hand back new ids and
 * names through onActivityResult, which overwrite the same fields. The save button posts those
 * ids, the edited texts and the radio-chosen state as a form, and closes the screen when the
 * server answers "1". Any id the user never re-picks is therefore sent with the value the load
 * copied in.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.JianliDetailItem;
import com.project.huntingjob.jsonparse.JianliDetailList;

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

public class ManageJianliDetail extends Activity{
	private  ImageView save = null;
	private RelativeLayout con_et1 = null;
	private RelativeLayout con_et2 = null;
	private RelativeLayout con_et3 = null;
	private TextView addName = null;
	private TextView addSex = null;
	private TextView addAge = null;
	private TextView addDegree = null;
	private TextView addYears = null;
	private TextView addEmail = null;
	private RadioGroup jianli_rg = null;
	private RelativeLayout jineng = null;
	private RelativeLayout ziwo = null;
	private RelativeLayout lianxi = null;
	
	/**
	 * Mobile number read from shared preferences in getServerData and appended to the detail
	 * request URL.
	 */
	String permobile;
	/**
	 * Rebuilt by parseJSON on the background thread, then read in onPostExecute after that thread
	 * is done.
	 */
	JianliDetailList item_list;
	EditText etname;
	private EditText etemail;
	EditText etsex;
	EditText etnianxian;
	EditText etxueli;
	EditText etage;
	ProgressDialog myDialog;
	/**
	 * Login user id from shared preferences, sent as the "id" form field on save.
	 */
	String userid;
	
	/**
	 * Visibility state sent as "IsSh": the radio group maps r1 to "1", r2 to "2" and r3 to "0",
	 * and "1" holds until the user changes the selection.
	 */
	String state = "1";
	
	private EditText et1 = null;
	private EditText et2 = null;
	private EditText et3 = null;
	
	/**
	 * Click counters whose parity, not size, decides whether the matching edit box is shown.
	 */
	int count1 = 0;//技能  专业
	int count2 = 0;//自我  描述
	int count3 = 0;//联系方式
	private TextView tv_zhiwei = null;
	private TextView tv_hangye = null;
	private TextView tv_area = null;
	/**
	 * Position id (sortid) and industry id (typeid), first copied from the loaded resume and
	 * replaced by the picker results 501 and 502.
	 */
	String id,id2;
	/**
	 * Area and city ids (areaid, cityid), set from the loaded resume or from picker result 505.
	 */
	String theid1,theid2;
	String thename1,thename2;
	String theid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the window feature to be requested before setContentView, so these
		// calls must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managejianli);
		
		save = (ImageView)findViewById(R.id.save);
		con_et1 = (RelativeLayout)findViewById(R.id.con_et1);//期望职位布局   ①  职位
		con_et2 = (RelativeLayout)findViewById(R.id.con_et2);//期望行业
		con_et3 = (RelativeLayout)findViewById(R.id.con_et3);//地区
		jianli_rg = (RadioGroup)findViewById(R.id.jianli_rg);//默认简历和公开简历
		et1 = (EditText)findViewById(R.id.et1);
		et2 = (EditText)findViewById(R.id.et2);
		et3 = (EditText)findViewById(R.id.et3);
		jineng = (RelativeLayout)findViewById(R.id.jineng);
		ziwo = (RelativeLayout)findViewById(R.id.ziwo);
		lianxi = (RelativeLayout)findViewById(R.id.lianxi);
		tv_hangye = (TextView)findViewById(R.id.tv_hangye);
		tv_area = (TextView)findViewById(R.id.tv_area);
		tv_zhiwei = (TextView)findViewById(R.id.tv_zhiwei);	
		
		addName=(TextView)findViewById(R.id.addName);	
		addEmail=(TextView)findViewById(R.id.addEmail);	
		addSex=(TextView)findViewById(R.id.addSex);	
		addAge=(TextView)findViewById(R.id.addAge);	
		addDegree=(TextView)findViewById(R.id.addDegree);	
		addYears=(TextView)findViewById(R.id.addYears);	
		
		// Starts the load before the listeners are attached; its results reach the views later, on
		// the UI thread, in onPostExecute.
		new JsonParserApplyTask().execute();//执行异步加载

		
		//职位跳转
		con_et1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The chosen position comes back through onActivityResult with result code
					// 501; request code 251 is not checked there.
					Intent intent = new Intent(ManageJianliDetail.this,JobName1.class);
					startActivityForResult(intent, 251);
					// Resets the industry label to its gray prompt, since the industry picker
					// below is opened with the position id; id2 keeps its old value until a new
					// pick returns 502.
					tv_hangye.setText("请选择职位");
					tv_hangye.setTextColor(Color.GRAY);
				}
		});
		//分类跳转
		con_et2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {		
					Intent intent = new Intent(ManageJianliDetail.this,JobName2.class);
					// Passes the current position id, either loaded or picked, so the industry
					// picker can work from it.
					intent.putExtra("id", id);
					Toast.makeText(ManageJianliDetail.this, id, Toast.LENGTH_LONG).show();
					startActivityForResult(intent, 252);
				}
		});
		//地区跳转
		con_et3.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ManageJianliDetail.this,TheArea.class);
					startActivityForResult(intent, 253);
				}
		});
		//专业
		jineng.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Odd counts show the box and even counts hide it: the first click makes
					// count1 1 and shows et1, the second makes it 2 and hides it again.
					count1++;
					if (count1%2 == 1) {
						et1.setVisibility(View.VISIBLE);
					}else{
						et1.setVisibility(View.GONE);
					}
				}
			});
		//描述
		ziwo.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					count2++;
					if (count2%2 == 1) {
						et2.setVisibility(View.VISIBLE);
					}else{
						et2.setVisibility(View.GONE);
					}
				}
			});
		//联系方式
		lianxi.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					count3++;
					if (count3%2 == 1) {
						et3.setVisibility(View.VISIBLE);
					}else{
						et3.setVisibility(View.GONE);
					}
				}
			});
		// The qualification picker answers with result code 820 and a "xueli" extra.
		addDegree.setOnClickListener(new OnClickListener(){
			@Override
				public void onClick(View v) {
					Intent intent = new Intent(ManageJianliDetail.this,Xueli.class);
					startActivityForResult(intent, 200);	
				}
			});	
		// The work-time picker answers with result code 821 and a "jobtime" extra.
		addYears.setOnClickListener(new OnClickListener(){
			@Override
				public void onClick(View v) {
					Intent intent = new Intent(ManageJianliDetail.this,Jobtime.class);
					startActivityForResult(intent, 201);
				}
			});
		
		
		jianli_rg.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id leaves state as it was.
				if (checkedId == R.id.r1) {
					state = "1";
				}else if (checkedId == R.id.r2) {
					state = "2";
				}else if (checkedId == R.id.r3) {
					state = "0";
				}
			}
		});
		save.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The same "id" extra used to load the resume names the record to update, sent as
				// "baseid".
				theid = getIntent().getExtras().getString("id");
				String strlianxi = et3.getText().toString();
				String strjineng = et1.getText().toString();
				// Qualification and experience are read back from the label texts, which hold
				// either the loaded values or the picker results.
				String strxueli = addDegree.getText().toString();
				String strjingyan = addYears.getText().toString();
				String strpingjia = et2.getText().toString();
				String strstate = state;
				System.out.println(theid+"/n"+strlianxi+"/n"+id+"/n"+id2+"/n"+theid1+theid2+"/n");
				System.out.println(""+strjineng+"/n"+strxueli+"/n"+strjingyan+"/n"+strpingjia+"/n"+strstate+"/n");		
				try {
					// The request is built and sent right inside the click handler, and its
					// response is handled there too.
					String httpUrl = "http://api.jobserver.example/job/person_center_editresume.asp";
					HttpPost httpRequest = new HttpPost(httpUrl);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("baseid", theid));
					params.add(new BasicNameValuePair("id", userid));
					params.add(new BasicNameValuePair("mobiles", strlianxi));
					params.add(new BasicNameValuePair("sortid", id));
					params.add(new BasicNameValuePair("typeid", id2));
					params.add(new BasicNameValuePair("areaid", theid1));							
					params.add(new BasicNameValuePair("cityid", theid2));
					params.add(new BasicNameValuePair("descriptions", strjineng));
					params.add(new BasicNameValuePair("qualification", strxueli));
					params.add(new BasicNameValuePair("workexp", strjingyan));
					params.add(new BasicNameValuePair("pingjia", strpingjia));
					params.add(new BasicNameValuePair("IsSh", strstate));
					
					System.out.println("baseid%%%%%%%%%%%%%%%%%%%%%%%%%"+theid);
					System.out.println("userid%%%%%%%%%%%%%%%%%%%%%%%%%"+userid);
					System.out.println("strlianxi%%%%%%%%%%%%%%%%%%%%%%%%%"+strlianxi);
					System.out.println("sortid%%%%%%%%%%%%%%%%%%%%%%%%%"+id);
					System.out.println("sortid%%%%%%%%%%%%%%%%%%%%%%%%%"+id2);
					System.out.println("areaid%%%%%%%%%%%%%%%%%%%%%%%%%"+theid1);
					System.out.println("descriptions%%%%%%%%%%%%%%%%%%%%%%%%%"+strjineng);
					System.out.println("qualification%%%%%%%%%%%%%%%%%%%%%%%%%"+strxueli);
					System.out.println("cityid%%%%%%%%%%%%%%%%%%%%%%%%%"+theid2);
					System.out.println("workexp%%%%%%%%%%%%%%%%%%%%%%%%%"+strjingyan);
					System.out.println("pingjia%%%%%%%%%%%%%%%%%%%%%%%%%"+strpingjia);
					System.out.println("IsSh%%%%%%%%%%%%%%%%%%%%%%%%%"+strstate);
					
					
					// The form is encoded as UTF-8, so Chinese text in the fields reaches the
					// server as UTF-8 bytes.
					HttpEntity httpentity = new UrlEncodedFormEntity(params,HTTP.UTF_8);
					httpRequest.setEntity(httpentity);
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse httpResponse = HttpUtils.execute(httpclient, httpRequest);		
					// Only an HTTP 200 body is looked at; every other status shows the
					// submit-failure toast.
					if(httpResponse.getStatusLine().getStatusCode() == 200){
						String strResult = EntityUtils.toString(httpResponse.getEntity());
						System.out.println("返回结果:/r/n"+strResult);
						// Reply "1" shows success and closes the screen; "2" and "-1" each show
						// their own toast and keep the screen open; any other body does nothing.
						if (strResult.equals("1")) {
							Toast.makeText(ManageJianliDetail.this, "保存成功", Toast.LENGTH_SHORT).show();
							finish();
						} else if(strResult.equals("2")){
							Toast.makeText(ManageJianliDetail.this, "注册失败", Toast.LENGTH_SHORT).show();
						}else if(strResult.equals("-1")){
							Toast.makeText(ManageJianliDetail.this, "请填写联系方式", Toast.LENGTH_SHORT).show();
						}
					}    
					else{	         
							System.out.println("请求错误!");
							Toast.makeText(ManageJianliDetail.this, "提交失败", Toast.LENGTH_SHORT).show();	   
					}    	    
				}catch(Exception e){	
					System.out.println(e.toString());
					Toast.makeText(ManageJianliDetail.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode, which each picker sets to its own value, not on the request
		// code; a cancelled pick matches no branch and leaves every field unchanged.
		if (resultCode == 501) {
			id = data.getExtras().getString("id");
			String name = data.getExtras().getString("name");
			tv_zhiwei.setText(name);
			tv_zhiwei.setTextColor(Color.BLACK);
		} else if (resultCode == 502) {
			// The industry picker returns its id under "id2", the same key the area branch reads
			// for the city id.
			id2 = data.getExtras().getString("id2");
			String name2 = data.getExtras().getString("name2");
			tv_hangye.setText(name2);
			tv_hangye.setTextColor(Color.BLACK);
		}else if (resultCode == 505) {
			theid1 = data.getExtras().getString("id1");
			theid2 = data.getExtras().getString("id2");
			thename1 = data.getExtras().getString("name1");
			thename2 = data.getExtras().getString("name2");
			// The area label joins the two names with a comma, for example "name1,name2", matching
			// how onPostExecute shows province and city.
			tv_area.setText(thename1+","+thename2);
			tv_area.setTextColor(Color.BLACK);
		}else if (resultCode == 820) {
			String xueli = data.getExtras().getString("xueli");
			addDegree.setText(xueli);
			addDegree.setTextColor(Color.BLACK);
		}else if (resultCode == 821) {
			String jobtime = data.getExtras().getString("jobtime");
			addYears.setText(jobtime);
			addYears.setTextColor(Color.BLACK);
		}
	}
	
	
	
	
	/**
	 * Runs on the task's background thread. It returns the response body with its lines joined
	 * without separators, or null when the status is not 200 or any exception occurs.
	 */
	private String getServerData() {
	    try {
	    	SharedPreferences share1=getSharedPreferences("data.db", Activity.MODE_PRIVATE);     
	    	// Each preference falls back to "0" when missing, so a missing login code lands in the
	    	// "0" branch below.
	    	permobile = share1.getString("mobile", "0");
	    	userid = share1.getString("id", "0");
	    	String code = share1.getString("code", "0");
	    	
	    	// Code "0" (missing) or "2" sends the user to the login screen and finishes this
	    	// activity.
	    	if (code.equals("0") || code.equals("2")) {
				// The toast has to be posted to the main thread because this method runs in the
				// background task.
				runOnUiThread(new Runnable() {// 在后台线程执行，提示需在主线程显示
					public void run() {
						Toast.makeText(ManageJianliDetail.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					}
				});
				//每一个后台请求之前判断是否登陆状态    //登陆信息获取错误或者过期跳转至登陆界面
				Intent intent = new Intent(ManageJianliDetail.this, Login.class);
				startActivity(intent);
				finish();
			}
	    	// Throws if the launching intent carried no extras; the catch below turns that into a
	    	// null return.
	    	String baseid = getIntent().getExtras().getString("id");
	    	DefaultHttpClient httpClient = new DefaultHttpClient();    
		    String url = "http://api.jobserver.example/job/person_resume_detail.asp?id="+baseid+"&mobile="+permobile;
		    System.out.println(url+"\u8fde\u63a5\u65f6\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		    HttpPost httpPost = new HttpPost(url);   
		    if(httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200){
		    	HttpResponse httpResponse = httpClient.execute(httpPost);    
		    	StringBuilder builder = new StringBuilder();   
		    	BufferedReader bufferedReader2 = new BufferedReader(
		    			new InputStreamReader(httpResponse.getEntity().getContent()));   
		    	// Lines are concatenated without newlines, which is harmless for JSON since line
		    	// breaks there are only whitespace.
		    	for(String s = bufferedReader2.readLine(); s != null; s = bufferedReader2.readLine()) {   
		    		builder.append(s);   
		        }   
		    	Log.i("cat", ">>>>>>"+builder.toString());
		    	return builder.toString();   
		    }
	    }catch(Exception e){  
	    }
	    return null;  
	}  
	
	
	    //解析JSON数据流 
		 void parseJSON(String str) {
		    	 // A fresh list is made before parsing, so a failed parse leaves an empty list
		    	 // instead of stale items from an earlier call.
		    	 item_list = new JianliDetailList();
			    	JSONArray jsonArray = null;
					try {
						jsonArray = new JSONObject(str).getJSONObject("resdetail")
								.getJSONArray("resdetaillist");
						for (int i = 0; i < jsonArray.length(); i++) {
							// opt returns null for a missing index; inside this loop every index
							// is within the array's length.
							JSONObject json1 = (JSONObject) jsonArray.opt(i);
							JianliDetailItem item = new JianliDetailItem();
							//resdetail    resdetaillist id--username
							item.setId(json1.getString("id"));
							System.out.println(json1.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
							item.setUsername(json1.getString("username"));
							System.out.println(json1.getString("username")+"username是hjfjfjffjfjjfjf");
							item.setSex(json1.getString("sex"));
							System.out.println(json1.getString("sex")+"sex是hjfjfjffjfjjfjf");
							item.setCity(json1.getString("city"));
							System.out.println(json1.getString("city")+"city是hjfjfjffjfjjfjf");
							item.setAreaid(json1.getString("areaid"));
							System.out.println(json1.getString("areaid")+"areaid是hjfjfjffjfjjfjf");
							item.setCityid(json1.getString("cityid"));
							System.out.println(json1.getString("cityid")+"cityid是hjfjfjffjfjjfjf");
							item.setSortid(json1.getString("sortid"));
							System.out.println(json1.getString("sortid")+"sortid是hjfjfjffjfjjfjf");
							item.setTypeid(json1.getString("typeid"));
							System.out.println(json1.getString("typeid")+"typeid是hjfjfjffjfjjfjf");
							item.setAge(json1.getString("age"));
							System.out.println(json1.getString("age")+"age是gjgjgjjgjgjgjgjgjgjgjgjg");
							item.setMobile(json1.getString("mobile"));
							System.out.println(json1.getString("mobile")+"mobile是hjfjfjffjfjjfjf");
							item.setEmail(json1.getString("email"));
							System.out.println(json1.getString("email")+"email是hjfjfjffjfjjfjf");
							item.setPerpic(json1.getString("perpic"));
							System.out.println(json1.getString("perpic")+"perpic是gjgjgjjgjgjgjgjgjgjgjgjg");
							item.setQualification(json1.getString("qualification"));
							System.out.println(json1.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
							item.setPosition_s(json1.getString("position_s"));
							System.out.println(json1.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
							item.setPosition_b(json1.getString("position_b"));
							System.out.println(json1.getString("position_b")+"position_b是hjfjfjffjfjjfjf");
							item.setProvince(json1.getString("Province"));
							System.out.println(json1.getString("Province")+"Province是gjgjgjjgjgjgjgjgjgjgjgjg");
							item.setDescriptions(json1.getString("descriptions"));
							System.out.println(json1.getString("descriptions")+"descriptions是hjfjfjffjfjjfjf");
							item.setSalary(json1.getString("salary"));
							System.out.println(json1.getString("salary")+"salary是hjfjfjffjfjjfjf");
							item.setPingjia(json1.getString("pingjia"));
							System.out.println(json1.getString("pingjia")+"pingjia是gjgjgjjgjgjgjgjgjgjgjgjg");
							item.setWorkexp(json1.getString("workexp"));
							System.out.println(json1.getString("workexp")+"workexp是hjfjfjffjfjjfjf");
							item.setViewcount(json1.getString("viewcount"));
							System.out.println(json1.getString("viewcount")+"viewcount是hjfjfjffjfjjfjf");
							item.setDatetime(json1.getString("datetime"));
							System.out.println(json1.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
							item_list.addItem(item);
						}
							System.out.println(item_list.getAllItems().size()+"集合的长度");
					} catch (JSONException e) {	
						e.printStackTrace();
			    }
		}
		//异步加载JSON
		class JsonParserApplyTask extends AsyncTask<String, Void, JianliDetailList> {
			@Override
			protected JianliDetailList doInBackground(String... params) {
				try {					
					parseJSON(getServerData());
					System.out.println(item_list.getAllItems().size()+"\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");					
			    }catch (Exception e) {
			        e.printStackTrace();
			    }
				return item_list;
			}
			@Override
			protected void onPreExecute() {
				// The two true arguments make the dialog indeterminate and cancelable; it is shown
				// on the UI thread before doInBackground starts.
				myDialog = ProgressDialog.show(ManageJianliDetail.this, "加载中……", "正在请求数据，请稍后……", true,true);
				super.onPreExecute();
			}
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
			@Override
			protected void onPostExecute(JianliDetailList result) {
				// an empty list means the request or parsing failed
		        if(result != null && result.getAllItems().size() > 0){
		        	Toast.makeText(ManageJianliDetail.this, "获取数据成功", Toast.LENGTH_SHORT).show();
		        	// Only the first item is used, even when the server sends several.
		        	String strusername = item_list.getItem(0).getUsername();
					addName.setText(strusername);
					String strsex = item_list.getItem(0).getSex();
					addSex.setText(strsex);
					String strage = item_list.getItem(0).getAge();
					addAge.setText(strage);
					String strmobile = item_list.getItem(0).getMobile();
					// The loaded mobile number goes into the contact box et3, which save sends
					// back as "mobiles".
					et3.setText(strmobile);
					String stremail = item_list.getItem(0).getEmail();
					addEmail.setText(stremail);
					String strqualification = item_list.getItem(0).getQualification();
					addDegree.setText(strqualification);
					
					String strposition_b = item_list.getItem(0).getPosition_b();
					// position_b fills the position label and position_s the industry label, the
					// same two labels the pickers overwrite.
					tv_zhiwei.setText(strposition_b);
					String strposition_s = item_list.getItem(0).getPosition_s();
					tv_hangye.setText(strposition_s);
					
					String strProvince = item_list.getItem(0).getProvince();
					String strCity = item_list.getItem(0).getCity();
					tv_area.setText(strProvince+","+strCity);
					String strdescriptions = item_list.getItem(0).getDescriptions();
					et1.setText(strdescriptions);
					
					// Copying the ids here lets save resend the stored position, industry, area
					// and city when the user changes none of them.
					id = item_list.getItem(0).getSortid();
					id2 = item_list.getItem(0).getTypeid();
					theid1 = item_list.getItem(0).getAreaid();
					theid2 = item_list.getItem(0).getCityid();
					String strpingjia = item_list.getItem(0).getPingjia();
					et2.setText(strpingjia);
					String strworkexp = item_list.getItem(0).getWorkexp();
					addYears.setText(strworkexp);
		        }
		        else{
		        	Toast.makeText(ManageJianliDetail.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();	 
		        }
		        // The dialog is dismissed on both branches, after the views are filled or the
		        // failure toast is shown.
		        myDialog.dismiss();
			}
		}
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// A repeat count of 0 makes a held Back key act only once, on its first down event.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				myDialog.cancel();
				finish();
				System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			}
			// Returns true for every key, so the activity reports each key-down event as handled.
			return true;
		}

}

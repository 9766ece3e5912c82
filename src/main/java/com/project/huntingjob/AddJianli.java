/*
 * Collects resume details for the signed-in user and posts them to the server as a form. onCreate
 * fills name, sex and age from the launching intent and reads the stored mobile and login code. It
 * then wires the click handlers. Picker screens are opened with startActivityForResult, and
 * onActivityResult keeps the ids and labels they return in fields. Three section headers show or
 * hide their EditText, and the radio group sets state. The save handler sends all of this as a
 * URL-encoded POST, and on a "1" reply opens ManageJianliActivity with the same identity and
 * finishes.
 */
package com.project.huntingjob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import com.project.huntingjob.util.HttpUtils;

//添加简历界面
public class AddJianli extends Activity {
	private ImageView save = null;
	private RelativeLayout con_et1 = null;
	private RelativeLayout con_et2 = null;
	private RelativeLayout con_et3 = null;
	private TextView addName=null;
	private TextView addSex=null;
	private TextView addAge=null;
	private TextView addDegree=null;
	private TextView addYears=null;
	private RadioGroup jianli_rg=null;
	private RelativeLayout jineng=null;
	private RelativeLayout ziwo=null;
	private RelativeLayout lianxi=null;
	private EditText et1=null;
	private EditText et2=null;
	private EditText et3=null;
	/**
	 * Click counters for the skill, self-evaluation and contact sections: an odd count shows the
	 * editor and an even count hides it, e.g. the first click makes count1 1 and shows et1, the
	 * second makes it 2 and hides it again.
	 */
	int count1=0;
	int count2=0;
	int count3=0;
	private TextView tv_zhiwei = null;
	private TextView tv_hangye = null;
	private TextView tv_area = null;
	/**
	 * The id and name fields below are filled in onActivityResult or from the intent and read by
	 * the save handler; any picker never used leaves its fields null in the POST.
	 */
	String positionName;
	String permobile;
	String id;//职位id
	String id2;//行业id
	String id3;
	String theid;
	String theid1;
	String theid2;
	String id32;
	String thename1;
	String thename2;
	String jobtime;
	String xueli;//用于显示学历
	/**
	 * Holds "1", "2" or "0" from the radio group and stays null until a button is checked; it is
	 * sent as IsSh.
	 */
	String state;
	String name;
	String sex;
	String age;
	EditText etname;
	EditText etsex;
	EditText etage;
	EditText etnianxian;
	EditText etxueli;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, so these
		// window calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉头部
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianli);
		//得到各种控件id
         save = (ImageView) findViewById(R.id.save);
         con_et1 = (RelativeLayout) findViewById(R.id.con_et1);
         con_et2 = (RelativeLayout) findViewById(R.id.con_et2);
         con_et3 = (RelativeLayout) findViewById(R.id.con_et3);
         jianli_rg=(RadioGroup)findViewById(R.id.jianli_rg);
         et1=(EditText)findViewById(R.id.et1);
         et2=(EditText)findViewById(R.id.et2);
         et3=(EditText)findViewById(R.id.et3);
         jineng=(RelativeLayout)findViewById(R.id.jineng);
         ziwo=(RelativeLayout)findViewById(R.id.ziwo);
         lianxi=(RelativeLayout)findViewById(R.id.lianxi);       
         tv_hangye = (TextView) findViewById(R.id.tv_hangye);
         tv_area = (TextView) findViewById(R.id.tv_area);
         tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
         addName=(TextView) findViewById(R.id.addName);
         addSex=(TextView) findViewById(R.id.addSex);
         addAge=(TextView) findViewById(R.id.addAge);
         //接收传过来的简历数据，并转载到本页面
         if(getIntent().getExtras().getString("state").equals("state1")){
        	 name = getIntent().getExtras().getString("name");
        	 age = getIntent().getExtras().getString("age");
        	 sex = getIntent().getExtras().getString("sex");
        	 theid=getIntent().getExtras().getString("id");
        	 addName.setText(name);
        	 addSex.setText(sex);
        	 addAge.setText(age);
         }
         addDegree=(TextView) findViewById(R.id.addDegree);
         addYears=(TextView) findViewById(R.id.addYears);
         SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
 		// Missing keys default to "0"; a code of "0" or "2" is treated as bad login data and Login
 		// is started, while this activity stays open underneath.
 		permobile=share.getString("mobile", "0");
 		String  code= share.getString("code", "0");
 		if (code.equals("0")||code.equals("2"))
 		{
 			Toast.makeText(this, "登陆信息有误", Toast.LENGTH_LONG).show();
 			Intent intent = new Intent(this,Login.class);
 			startActivity(intent);	
 		}
         
       //设置期望职位监听器
        con_et1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 251 is not checked on return; the result is recognised by its
				// result code 501. The industry label goes back to the gray prompt, but id2 keeps
				// its old value until a 502 result arrives.
				Intent intent=new Intent(AddJianli.this,JobName1.class);
				startActivityForResult(intent,251);
				tv_hangye.setText("请选择职位");
				tv_hangye.setTextColor(Color.GRAY);
			}
		});
        con_et2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(AddJianli.this,JobName2.class);
				// Passes the position id from the last 501 result, which is null if no position
				// was picked yet.
				intent.putExtra("id", id);
				Toast.makeText(AddJianli.this, id, Toast.LENGTH_LONG).show();
				startActivityForResult(intent,252);
				
			}
		});
        con_et3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(AddJianli.this,TheArea.class);
				// The area screen's answer comes back under result code 505 and fills theid1 and
				// theid2.
				startActivityForResult(intent,253);
			}
		});
        
        jineng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				count1++;
				if(count1%2==1){
					et1.setVisibility(View.VISIBLE);
				}else{
					et1.setVisibility(View.GONE);
				}
				
			}
		});     
        ziwo.setOnClickListener(new OnClickListener() { 
			
			@Override
			public void onClick(View arg0) {
				count2++;
				if(count2%2==1){
					et2.setVisibility(View.VISIBLE);
				}else{
					et2.setVisibility(View.GONE);
				}
				
			}
		});  
        lianxi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				count3++;
				if(count3%2==1){
					et3.setVisibility(View.VISIBLE);
				}else{
					et3.setVisibility(View.GONE);
				}
				
			}
		});  
        //点击时跳转到学历界面
         addDegree.setOnClickListener(new OnClickListener() {
         		
         		@Override
         		public void onClick(View v) {
         			Intent intent = new Intent(AddJianli.this,Xueli.class);
         			// Request codes 200 and 201 are not used on return; degree and years are
         			// matched by result codes 820 and 821.
         			startActivityForResult(intent, 200);
         		}
         	});
        addYears.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AddJianli.this,Jobtime.class);
     			startActivityForResult(intent, 201);
				
			}
		});  
        jianli_rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps r1 to "1", r2 to "2" and r3 to "0"; any other id leaves state unchanged.
				if(checkedId==R.id.r1){
					state="1";
				}else if(checkedId==R.id.r2){
					state="2";
				}else if(checkedId==R.id.r3){
					state="0";
				}		
			}
		});
        
        //点击保存按钮，保存数据到服务器
         save.setOnClickListener(new OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			
        			String strlianxi=et3.getText().toString();
        			String strjineng=et1.getText().toString();
        			// Degree and years are taken from the label text, so they carry whatever the
        			// label currently shows, chosen value or not.
        			String strxueli=addDegree.getText().toString();
        			String strjingyan=addYears.getText().toString(); 		
        			String strpingjia=et2.getText().toString();	
        			String strstate=state;
        			System.out.println(theid+"/n"+strlianxi+"/n"+id+"/n"+id2+
        					"/n"+id3+"/n"	);
        			System.out.println(strjineng+"/n"+strxueli+"/n"+strjingyan+
        					"/n"+strpingjia+"/n"+strstate+"/n"	);
        			try {
        			String httpUrl = "http://msapp.huntingjob.example/Job/person_center_resume.asp";
        			HttpPost httpRequest =new HttpPost(httpUrl);
        			List <NameValuePair> params=new ArrayList<NameValuePair>(); 
        			//添加要传递的参数 
        			params.add(new BasicNameValuePair("id",theid)); 
        			params.add(new BasicNameValuePair("mobiles",strlianxi)); 
        			params.add(new BasicNameValuePair("sortid",id)); 
        			params.add(new BasicNameValuePair("typeid",id2)); 
        			params.add(new BasicNameValuePair("areaid",theid1));
        			params.add(new BasicNameValuePair("descriptions",strjineng)); 
        			params.add(new BasicNameValuePair("qualification",strxueli)); 
        			params.add(new BasicNameValuePair("workexp",strjingyan)); 
        			params.add(new BasicNameValuePair("pingjia",strpingjia)); 
        			params.add(new BasicNameValuePair("cityid",theid2));
        			params.add(new BasicNameValuePair("IsSh",strstate));
        			System.out.println(theid+"idOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(strlianxi+"mobilesOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(permobile+"mobileOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(id+"sortidOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(id2+"typeidOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(theid1+"areaidOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(strjineng+"descriptionsOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(strxueli+"qualificationOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(strjingyan+"workexpsOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(strpingjia+"pingjiasOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(theid2+"pingjiasOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			System.out.println(strstate+"IsShsOOOOOOOOOOOOOOOOOOOOOOOOOO");
        			// Encoding with UTF-8 makes non-ASCII text such as Chinese arrive as UTF-8
        			// percent escapes.
        			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
        			 httpRequest.setEntity(httpentity);
        			//取得HTTP response 
        			 HttpResponse httpResponse=HttpUtils.execute(new DefaultHttpClient(), httpRequest);
        			 // The body is read only on HTTP 200. A reply of "1" means saved, "2" shows a
        			 // failure toast and "-1" asks for contact details; any other body changes
        			 // nothing on screen.
        			 if(httpResponse.getStatusLine().getStatusCode()==200){ 
        				//取出返回字符串 
        				String strResult=EntityUtils.toString(httpResponse.getEntity()); 
        				System.out.println("返回结果:/r/n"+strResult); 
        				if(strResult.equals("1")){
        					Toast.makeText(AddJianli.this, "保存成功", Toast.LENGTH_SHORT).show();
        					// The same id, name, age and sex are forwarded so the management
        					// screen shows the same person; finishing removes this form from the
        					// back stack.
        					Intent intent = new Intent(AddJianli.this,ManageJianliActivity.class);
        					intent.putExtra("id", theid);
        					intent.putExtra("name", name);
        					intent.putExtra("age", age);
        					intent.putExtra("sex", sex);
        					startActivity(intent);
        					AddJianli.this.finish();
        				}else if(strResult.equals("2")){  
        					Toast.makeText(AddJianli.this, "注册失败", Toast.LENGTH_SHORT).show();
        				}else if(strResult.equals("-1")){  
        					Toast.makeText(AddJianli.this, "请填写联系方式", Toast.LENGTH_SHORT).show();
        				}
        			}
        			else { 
        			 System.out.println("请求错误!"); 
        			 Toast.makeText(AddJianli.this, "提交失败", Toast.LENGTH_SHORT).show();
        			 			}
        			}
        			catch
        			(Exception ex) 
        			{ 
        			// Any exception during building, sending or reading is only printed, so the
        			// user sees no message.
        			System.out.println(ex.toString());
        			}
				
        		}
        	});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on resultCode, which each picker sets distinctly: 501 position, 502
		// industry, 820 degree, 821 years, 505 area. Any other code, such as a cancel, leaves
		// every field as it was. A chosen value turns its label black.
		if(resultCode==501){//职位返回结果
			id=data.getExtras().getString("id");
			positionName=data.getExtras().getString("name");
			tv_zhiwei.setText(positionName);
			tv_zhiwei.setTextColor(Color.BLACK);
		}else if(resultCode==502){//行业返回结果
			id2=data.getExtras().getString("id2");
			String name2=data.getExtras().getString("name2");
			tv_hangye.setText(name2);
			tv_hangye.setTextColor(Color.BLACK);
		}else if(resultCode==820){//学历返回结果
			xueli=data.getExtras().getString("xueli");
			addDegree.setText(xueli);
			addDegree.setTextColor(Color.BLACK);
		}else if(resultCode==821){//工作年限返回结果
			jobtime=data.getExtras().getString("jobtime");
			addYears.setText(jobtime);
			addYears.setTextColor(Color.BLACK);
		}else if(resultCode==505){//地区
			theid1=data.getExtras().getString("id1");
			theid2=data.getExtras().getString("id2");
			thename1=data.getExtras().getString("name1");
			thename2=data.getExtras().getString("name2");
			// Shows both area names joined by a comma, e.g. "name1,name2".
			tv_area.setText(thename1+","+thename2);
			tv_area.setTextColor(Color.BLACK);
			
		}
	}
}

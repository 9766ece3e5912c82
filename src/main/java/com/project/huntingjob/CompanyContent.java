/*
 * Shows one job posting with its company details and lets a signed-in user apply or follow the
 * company. loadViewLayout sets the layout. findViewById then binds the views, shows or hides the
 * contact block based on the stored mobile value, starts JsonParserApplyTask and wires the
 * buttons. The task calls getServerData on a background thread to fetch the detail JSON for the id
 * and baseid intent extras, and parseJSON turns that JSON into item_list. onPostExecute copies the
 * first item into the text views, while the apply and follow buttons branch on the account code
 * saved in the data.db preferences.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.CompanyContentItem;
import com.project.huntingjob.jsonparse.CompanyContentList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

/**
 * A BaseActivity whose loadViewLayout and findViewById hooks do all the work; setListener and
 * processLogic are left empty, so every listener is attached inside findViewById.
 */
public class CompanyContent extends BaseActivity{
	private TextView select_tv_finish=null;
	TextView tv_jobname=null,tv_companyname=null,tv_companyindustry=null,tv_companynum=null,
		tv_companycontent=null,tv_salary=null,tv_qualification=null,tv_quantity=null,tv_workexp=null,
		tv_province=null,tv_jobnote=null,tv_viewcount=null,tv_editdate=null,tv_mobile=null,
		tv_email=null,tv_username=null;
	 ProgressDialog myDialog;
	/**
	 * Filled by parseJSON on the background thread and read by onPostExecute after the task
	 * completes; each parse replaces it with a new list.
	 */
	CompanyContentList item_list;	
	/**
	 * id and baseid are read from the intent extras inside getServerData, so they are set only
	 * once the background fetch has run; the click handlers later put them into the apply intent
	 * and the follow URL.
	 */
	String id,baseid,userid;
	private ImageView iv_toudi=null;
	private TextView tv_tishi=null;
	private LinearLayout line_guanzhu=null;
	private LinearLayout lianxi_lla=null;
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.companycontent);
		
	}

	@Override
	protected void findViewById() {
        tv_jobname=(TextView)this.findViewById(R.id.tv_jobname);
        tv_companyname=(TextView)this.findViewById(R.id.tv_companyname);
        tv_companyindustry=(TextView)this.findViewById(R.id.tv_companyindustry);
        lianxi_lla=(LinearLayout)this.findViewById(R.id.lianxi_lla);
        tv_companynum=(TextView)this.findViewById(R.id.tv_companynum);
        tv_tishi=(TextView)this.findViewById(R.id.tv_tishi);
        
        
        tv_companycontent=(TextView)this.findViewById(R.id.tv_companycontent);
        tv_salary=(TextView)this.findViewById(R.id.tv_salary);
        iv_toudi=(ImageView)this.findViewById(R.id.iv_toudi);
        tv_qualification=(TextView)this.findViewById(R.id.tv_qualification);
        tv_quantity=(TextView)this.findViewById(R.id.tv_quantity);
        tv_workexp=(TextView)this.findViewById(R.id.tv_workexp);
        tv_province=(TextView)this.findViewById(R.id.tv_province);
        tv_jobnote=(TextView)this.findViewById(R.id.tv_jobnote);
        tv_viewcount=(TextView)this.findViewById(R.id.tv_viewcount);
        tv_editdate=(TextView)this.findViewById(R.id.tv_editdate);
        tv_mobile=(TextView)this.findViewById(R.id.tv_mobile);
        tv_email=(TextView)this.findViewById(R.id.tv_email);
        tv_username=(TextView)this.findViewById(R.id.tv_username);
        line_guanzhu=(LinearLayout)this.findViewById(R.id.line_guanzhu);
        select_tv_finish=(TextView)findViewById(R.id.select_tv_finish);
        
        // A stored mobile of "0", which is also the default when the key is absent, means no phone
        // is saved, so the contact block is hidden and the hint is shown instead.
        String str_phone=getSharedPreferences("data.db", Context.MODE_PRIVATE).getString("mobile","0");
        if(str_phone.equals("0")){
        	tv_tishi.setVisibility(View.VISIBLE);
        	lianxi_lla.setVisibility(View.GONE);
        }
        else{
        	tv_tishi.setVisibility(View.GONE);
        	lianxi_lla.setVisibility(View.VISIBLE);
        }
        
        // Started only after all views are bound, because onPostExecute writes into these fields;
        // onPreExecute runs during execute, so myDialog is created here on the UI thread.
        new JsonParserApplyTask().execute();
        
        iv_toudi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences share= getSharedPreferences("data.db", Context.MODE_PRIVATE);
				String str_phone=share.getString("mobile","0");
				String perid=share.getString("id","0");
				String code=share.getString("code","0");
				// Code "2" is refused with a message that company accounts cannot submit resumes,
				// and "1" opens JianlisActivity with the job id passed as comid. Every other
				// value, including the "0" default, is treated as not logged in and sends the user
				// to Login.
				if(code.equals("2"))
				{
					Toast.makeText(CompanyContent.this, "您好，企业用户无法投递简历",Toast.LENGTH_LONG).show();
				}
				else if(code.equals("1"))
				{
					Intent intent=new Intent(CompanyContent.this,JianlisActivity.class);
					System.out.println(id+"企业详细页的comid&&&&&&&&&&&&&&&");
					intent.putExtra("comid", id);
					intent.putExtra("baseid", baseid);
					startActivity(intent);
				}
				else
				{
					Toast.makeText(CompanyContent.this, "您尚未登陆",Toast.LENGTH_LONG).show();
					Intent intent=new Intent(CompanyContent.this,Login.class);
					startActivity(intent);
					finish();	
				}
			}});
        
        select_tv_finish.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}});
        
        
        line_guanzhu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences share= getSharedPreferences("data.db", Context.MODE_PRIVATE);
				String str_phone=share.getString("mobile","0");
				String perid=share.getString("id","0");
				String code=share.getString("code","0");
				// Unlike the apply button, only code "0" counts as logged out here; any code other
				// than "2" and "0" sends the follow request with the stored id as userid.
				if(code.equals("2"))
				{
					Toast.makeText(CompanyContent.this, "您好，企业用户无法关注",Toast.LENGTH_LONG).show();
				}
				else if(code.equals("0"))
				{
					Toast.makeText(CompanyContent.this,"您尚未登陆",Toast.LENGTH_LONG).show();
					Intent intent=new Intent(CompanyContent.this,Login.class);
					startActivity(intent);
					finish();	
				}
				else
				{
					String theurl="http://api.jobsite.example/job/person_guanzhu.asp?id="+id+"&userid="
							+perid+"&baseid="+baseid;
					System.out.println(id+"/n"+perid);
					System.out.println(theurl);
					// The request is made inline in the click handler, and only the first response
					// line is read.
					try{
					URL myurl=new URL(theurl);
					HttpURLConnection myconntion=(HttpURLConnection)myurl.openConnection();
					BufferedReader myreader=new BufferedReader(new InputStreamReader(HttpUtils.getInputStream(myconntion)));
					String stryanzheng=myreader.readLine();
				    System.out.println(stryanzheng+"返回值");
					
					// The server answers with a single status line: "1" means followed, "-2" means
					// no phone number entered, "0" means already followed, and anything else is a
					// failure. Any exception in this block, including a missing first line, only
					// prints a stack trace and shows no toast.
					if (stryanzheng.equals("1")){
						Toast.makeText(CompanyContent.this, "关注该企业成功",Toast.LENGTH_LONG).show();
					}
					else if(stryanzheng.equals("-2")){
						Toast.makeText(CompanyContent.this, "没输入手机号",Toast.LENGTH_LONG).show();
					}
					else if(stryanzheng.equals("0")){
						Toast.makeText(CompanyContent.this, "您已经关注过该企业",Toast.LENGTH_LONG).show();
					}
					else
						Toast.makeText(CompanyContent.this, "关注该企业失败",Toast.LENGTH_LONG).show();
				}catch (Exception e) {
					e.printStackTrace();
				}
				}
			}});
		
	}
	@Override
	protected void setListener() {
        	
	}
	@Override
	protected void processLogic() {
		
	}
	
	/**
	 * Fetches the raw detail JSON with a POST whose parameters are in the query string. The lines
	 * of a 200 response are joined without separators and returned, while any other status or any
	 * exception yields null.
	 */
	private String getServerData(){		
		try {			
			id=getIntent().getExtras().getString("id");
			baseid=getIntent().getExtras().getString("baseid");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			String url= "http://api.jobsite.example/Job/company_detail1.asp?id="+id+"&baseid="+baseid;
			HttpPost httpPost =new HttpPost(url);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if(httpResponse.getStatusLine().getStatusCode()==200){
				StringBuilder builder = new StringBuilder();
				
				BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpResponse.getEntity()
						.getContent()));
				for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
								.readLine()) {
					builder.append(s);
				}
				Log.i("cat", ">>>>>>"+builder.toString());
				return builder.toString();				
			}
		}catch(Exception e){
		}return null;
	}
	
	
	/**
	 * Expects an object of the form {"comdet":{"comdetlist":[...]}} and maps each array entry into
	 * a CompanyContentItem. Every field is read with getString, so a missing key throws
	 * JSONException, which stops the loop but keeps the items already added. For example, two
	 * entries where the second lacks "email" leave one item in the list.
	 */
	void parseJSON(String strResult){
		// Created before parsing so item_list is never null afterwards, even when the body is
		// malformed.
		item_list=new CompanyContentList();
		
		try {
			JSONObject jsonObject1 = new JSONObject(strResult);			
			JSONObject jsonObject=jsonObject1.getJSONObject("comdet");
			JSONArray jsonArray = jsonObject.getJSONArray("comdetlist");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj=(JSONObject) jsonArray.opt(i);
				CompanyContentItem item=new CompanyContentItem();
				item.setId(jsonObj.getString("id"));
				System.out.println(jsonObj.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setJobname(jsonObj.getString("jobname"));
				System.out.println(jsonObj.getString("jobname")+"jobname是hjfjfjffjfjjfjf");
				item.setCompanyname(jsonObj.getString("companyname"));
				System.out.println(jsonObj.getString("companyname")+"companyname是hjfjfjffjfjjfjf");
				item.setCompanyindustry(jsonObj.getString("companyindustry"));
				System.out.println(jsonObj.getString("companyindustry")+"companyindustry是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setCompanynum(jsonObj.getString("companynum"));
				System.out.println(jsonObj.getString("companynum")+"companynum是hjfjfjffjfjjfjf");
				item.setCompanycontent(jsonObj.getString("companycontent"));
				System.out.println(jsonObj.getString("companycontent")+"companycontent是hjfjfjffjfjjfjf");
				item.setSalary(jsonObj.getString("salary"));
				System.out.println(jsonObj.getString("salary")+"salary是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setQualification(jsonObj.getString("qualification"));
				System.out.println(jsonObj.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
				item.setQuantity(jsonObj.getString("quantity"));
				System.out.println(jsonObj.getString("quantity")+"quantity是hjfjfjffjfjjfjf");
				item.setWorkexp(jsonObj.getString("workexp"));
				System.out.println(jsonObj.getString("workexp")+"workexp是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setProvince(jsonObj.getString("province"));
				System.out.println(jsonObj.getString("province")+"province是hjfjfjffjfjjfjf");
				item.setJobnote(jsonObj.getString("jobnote"));
				System.out.println(jsonObj.getString("jobnote")+"jobnote是hjfjfjffjfjjfjf");
				item.setViewcount(jsonObj.getString("viewcount"));
				System.out.println(jsonObj.getString("viewcount")+"viewcount是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setEditdate(jsonObj.getString("editdate"));
				System.out.println(jsonObj.getString("editdate")+"editdate是hjfjfjffjfjjfjf");
				item.setMobile(jsonObj.getString("mobile"));
				System.out.println(jsonObj.getString("mobile")+"mobile是hjfjfjffjfjjfjf");
				item.setEmail(jsonObj.getString("email"));
				System.out.println(jsonObj.getString("email")+"email是hjfjfjffjfjjfjf");
				item.setUsername(jsonObj.getString("username"));
				System.out.println(jsonObj.getString("username")+"username是hjfjfjffjfjjfjf");
				item_list.addItem(item);
				
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
	class JsonParserApplyTask extends AsyncTask<String, Void, CompanyContentList>  {
		//执行网络连接把解析结果封装到list集合中并且返回这个集合
		protected CompanyContentList doInBackground(String... params) {	
			try {

				// When getServerData returns null, parsing fails with an exception caught either
				// in parseJSON or here. item_list then stays the empty list created by parseJSON,
				// and onPostExecute reports failure.
				parseJSON(getServerData());
				System.out.println(item_list.getAllItems().size()+"多少个内容…………………………………………………………………………………………");
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			// Returns the shared field itself, so result and item_list in onPostExecute are the
			// same list.
			return item_list;
		}

		//启动进度条
		@Override
		protected void onPreExecute() {
			myDialog = ProgressDialog.show(CompanyContent.this, "加载中……", "正在请求数据，请稍后……", true, true);
			super.onPreExecute();
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(CompanyContentList result) {
			// Only the first item is displayed, even if the array held several.
			if(result!=null && result.getAllItems().size()>0){
				Toast.makeText(CompanyContent.this, "获取数据成功", Toast.LENGTH_SHORT).show();
			
				String strjobname=item_list.getItem(0).getJobname();
				tv_jobname.setText(strjobname);
				
				
				String strcompanyname=item_list.getItem(0).getCompanyname();
				tv_companyname.setText(strcompanyname);
				
				
				String strcompanyindustry=item_list.getItem(0).getCompanyindustry();
				tv_companyindustry.setText(strcompanyindustry);
				
				
				String strcompanynum=item_list.getItem(0).getCompanynum();
				tv_companynum.setText(strcompanynum);
				
				
				String strjobnote=item_list.getItem(0).getJobnote();
				tv_jobnote.setText(strjobnote);
				
				
				String strsalary=item_list.getItem(0).getSalary();
				tv_salary.setText(strsalary);
				
				String strqualification=item_list.getItem(0).getQualification();
				tv_qualification.setText(strqualification);
				
				String strquantity=item_list.getItem(0).getQuantity();
				tv_quantity.setText(strquantity);
				
				
				String strworkexp=item_list.getItem(0).getWorkexp();
				tv_workexp.setText(strworkexp);
				
				
				String strprovince=item_list.getItem(0).getProvince();
				tv_province.setText(strprovince);
				
				
				String strcomcon=item_list.getItem(0).getCompanycontent();
				tv_companycontent.setText(strcomcon);
				
			
				String strviewcount=item_list.getItem(0).getViewcount();
				tv_viewcount.setText(strviewcount);
				
				
				String streditdate=item_list.getItem(0).getEditdate();
				tv_editdate.setText(streditdate);
				
				String strmobile=item_list.getItem(0).getMobile();
				tv_mobile.setText(strmobile);
				
				String stremail=item_list.getItem(0).getEmail();
				tv_email.setText(stremail);
				
				String strusername=item_list.getItem(0).getUsername();
				tv_username.setText(strusername);
				
			}else {
				Toast.makeText(CompanyContent.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			}
			// The dialog is dismissed on both the success and the failure paths.
			myDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press without repeat cancels the loading dialog and closes the screen. Because
		// true is returned for every key, repeated back events and all other keys are swallowed.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			 myDialog.cancel();
			finish();
			System.out.println("执行了……………………………………………………………………………………");
		}
		return true;	
	}

}

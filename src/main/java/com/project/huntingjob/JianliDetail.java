/*
 * Loads one résumé from the server, shows it, and lets the user submit it from this screen.
 * findViewById binds the views and reads the intent extras and saved login data into fields, then
 * starts JsonParserApplyTask. On a worker thread the task chains getServerData into parseJSON,
 * which fills item_list. onPostExecute then copies the first item into the views. The submit
 * button sends a separate form POST built from the same fields (userid, baseid) plus two more
 * extras, and reacts to the reply code. myDialog is opened by the task and closed either when
 * loading ends or when the back key is pressed.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.JianliDetailItem;
import com.project.huntingjob.jsonparse.JianliDetailList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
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

/*
 * 简历详情
 * */
public class JianliDetail extends BaseActivity {
	/**
	 * Written by parseJSON on the worker thread and read by onPostExecute on the UI thread.
	 * parseJSON replaces it with a new list on every run.
	 */
	JianliDetailList item_list;// 用来存储简历详情页信息的存储数组
	private TextView tv_username=null;//用户名
	private TextView tv_sex=null;//性别
	private TextView tv_age=null;//年龄
	private ImageView image_jianli=null;//头像
	private TextView tj_tv_finish=null;//返回键的返回事件
	private TextView tv_mobile=null;//手机
	private LinearLayout line_right=null;
	private TextView tv_email=null;//邮箱
	private TextView tv_qualification=null;//学历
	private TextView tv_position_s=null;//意向岗位
	private TextView tv_Province=null;//意向工作地点
	private TextView tv_jineng=null;//技能
	private TextView tv_salary=null;//薪资
	private TextView tvpingjia=null;//评价
	private TextView tv_workexp=null;//经验
	private TextView tv_viewcount=null;//浏览次数
	private TextView tv_datetime=null;//日期
	private TextView tv_toudi=null;//投递
	private TextView tv_manage=null;//简历管理
	/**
	 * Created in onPreExecute; dismissed in onPostExecute and cancelled in onKeyDown.
	 */
	ProgressDialog myDialog;
	String id;
	String combaseid;
	String state;
	/**
	 * Taken from the "id" extra. It is used both as the query id in getServerData and as the
	 * "baseid" form field when submitting.
	 */
	String baseid;//传过来的这一条的id
	String userid;
	/**
	 * Defaults to "0" when nothing is stored under "mobile"; it is sent as the mobile query
	 * parameter.
	 */
	String permobile;//手机号
	protected void findViewById() {
		//这个是获取里面的子控件
		tv_username=(TextView)findViewById(R.id.tv_username);//用户名
		line_right=(LinearLayout)findViewById(R.id.line_right);
		tv_sex=(TextView)findViewById(R.id.tv_sex);//性别
		image_jianli=(ImageView)findViewById(R.id.image_jianli);//头像
		tv_age=(TextView)findViewById(R.id.tv_age);//年龄
		tj_tv_finish=(TextView)findViewById(R.id.tj_tv_finish);//返回键
		tv_mobile=(TextView)findViewById(R.id.tv_mobile);//手机
		tv_email=(TextView)findViewById(R.id.tv_email);//邮箱
		tv_qualification=(TextView)findViewById(R.id.tv_qualification);//学历
		tv_position_s=(TextView)findViewById(R.id.tv_position_s);//意向岗位
		tv_Province=(TextView)findViewById(R.id.tv_Province);//意向工作地点
		tv_jineng=(TextView)findViewById(R.id.tv_jineng);//技能
		tv_salary=(TextView)findViewById(R.id.tv_salary);//薪资
		tvpingjia=(TextView)findViewById(R.id.tvpingjia);//评价
		tv_workexp=(TextView)findViewById(R.id.tv_workexp);//经验
		tv_viewcount=	(TextView)findViewById(R.id.tv_viewcount);//浏览次数
		tv_datetime=(TextView)findViewById(R.id.tv_datetime);//日期
		tv_toudi=(TextView)findViewById(R.id.tv_toudi);//投递
		tv_manage=(TextView)findViewById(R.id.tv_manage);//简历管理
		//这里表示从上一个界面传过来的id
		baseid=	getIntent().getExtras().getString("id");	
	    // The "state" extra picks the layout: "toudi" shows the submit button and hides the
	    // management view, "guanli" hides the whole line_right container, and any other value
	    // leaves the inflated layout unchanged. A missing extra leaves state null, and equals then
	    // throws NullPointerException.
	    state=getIntent().getExtras().getString("state");
	    if(state.equals("toudi")){
		    tv_toudi.setVisibility(View.VISIBLE);
			tv_manage.setVisibility(View.GONE);
	    }else if(state.equals("guanli")){
	    	line_right.setVisibility(View.GONE);
	    }
		SharedPreferences share=getSharedPreferences("data.db", MODE_PRIVATE);
		//取出手机号码
		permobile=share.getString("mobile","0");
		// Defaults to "0" when no id is stored; it is sent as the "userid" form field on submit.
		userid=share.getString("id","0");
		//取出code参数，用来判断是否登录过
		String code=share.getString("code", "0");
		// A code of "0" (also the default when the key is absent) or "2" counts as not logged in,
		// so the Login screen is opened. finish() only marks this activity to close, so the lines
		// below still run.
		if(code.equals("0") || code.equals("2")){
			Toast.makeText(this, "登陆信息有误", Toast.LENGTH_LONG).show();
			//如果没登录，就把登录页面拉出来，让其登录
			Intent intent=new Intent(this,Login.class);
			startActivity(intent);
			finish();
		}
		   // doInBackground ignores its arguments, so none are passed.
		   new JsonParserApplyTask().execute();
		   tj_tv_finish.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		   
		   
		   tv_toudi.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				    // 创建 HttpPost 
				   try {
					   // These extras are read at click time. The "baseid" extra goes into
					   // combaseid, while the form's "baseid" field comes from the "id" extra.
					   id=	getIntent().getExtras().getString("comid");	
				       combaseid= getIntent().getExtras().getString("baseid");
					   String httpUrl="http://jobapp.example/Job/person_toudi_resume.asp";
				       HttpPost httpRequest =new HttpPost(httpUrl);
				      //Post运作传送变量必须用NameValuePair[]数组存储
						     List<NameValuePair> params=new ArrayList<NameValuePair>();
						     params.add(new BasicNameValuePair("userid", userid));
						     params.add(new BasicNameValuePair("baseid", baseid));
						     params.add(new BasicNameValuePair("id", id));
						     params.add(new BasicNameValuePair("combaseid", combaseid));
						     System.out.println(userid+"                userid^^^^^^^^^^^^^^^^^^");
							 System.out.println(baseid+"                baseid^^^^^^^^^^^^^^^^^^");
							 System.out.println(id+"                id^^^^^^^^^^^^^^^^^^");
							 System.out.println(combaseid+"                combaseid^^^^^^^^^^^^^^^^^^");
						     // UTF-8 form encoding keeps non-ASCII values intact.
						     HttpEntity httpentity=new UrlEncodedFormEntity(params,"UTF-8");
				       //发出HTTP request
				       httpRequest.setEntity(httpentity);
				       //取得HTTP response
					    HttpClient httpclient = new DefaultHttpClient();
					    HttpResponse httpResponse= HttpUtils.execute(httpclient, httpRequest);	
					    // Only a 200 response is interpreted; any other status shows the failure
					    // toast.
					    if(httpResponse.getStatusLine().getStatusCode()==200) {
					    	String strResult= EntityUtils.toString(httpResponse.getEntity());
							System.out.println("返回结果:/r/n"+strResult);
							
							// The body must equal exactly "1", "-2" or "0". Any other 200 body
							// shows nothing, and only "1" closes the screen.
							if(strResult.equals("1")){
								Toast.makeText(JianliDetail.this, "简历投递成功", Toast.LENGTH_SHORT).show();
								finish();
							}else if(strResult.equals("-2")){
								Toast.makeText(JianliDetail.this, "没有手机号", Toast.LENGTH_SHORT).show();
							}else if(strResult.equals("0")){
								Toast.makeText(JianliDetail.this, "您已投递，请勿重复操作", Toast.LENGTH_SHORT).show();
							}
					    }else{
					    	System.out.println("请求错误!");
							Toast.makeText(JianliDetail.this, "提交失败", Toast.LENGTH_SHORT).show();
					    }
				   } 
				    catch (Exception e)
				    {
				    	// Any exception, including network errors, is only printed, so the user
				    	// sees no toast.
				    	System.out.println(e.toString());
				    }
			}
		   });
	}

	@Override
	protected void loadViewLayout() {
		// This layout must contain every id looked up in findViewById.
		setContentView(R.layout.thejianli);
	}

	@Override
	protected void setListener() {
	}
	@Override
	protected void processLogic() {
	}
	@Override
	public void onClick(View v) {
		// Hands all clicks to OnClickBar.
		OnClickBar(v);
	}
	
	/*
	 * 从网上获取数据，由子线程调用该方法
	 */
 	private String getServerData() {
		   try {
			DefaultHttpClient client=new DefaultHttpClient();
			   // The id and mobile values are joined into the query string unencoded, so they must
			   // already be URL-safe.
			   String url="http://jobapp.example/job/person_resume_detail.asp?id="+baseid+"&mobile="+permobile;
				HttpPost post=new HttpPost(url);
				if(client.execute(post).getStatusLine().getStatusCode()==200){
					HttpResponse respond=client.execute(post);
					StringBuilder mydata=new StringBuilder();
					// Lines are joined without separators, which keeps JSON valid. Decoding uses
					// the platform default charset.
					BufferedReader reader=new BufferedReader(new InputStreamReader(respond.getEntity().getContent()));
					String line=reader.readLine();
					while(line!=null){
						mydata.append(line);
						line=reader.readLine();
					}
					Log.i("cat", ">>>>>>"+mydata.toString());
				return mydata.toString();
				}
		   } catch (Exception e) {}
		// Returned after a non-200 status or any exception. parseJSON then fails on the null input
		// and leaves item_list empty, which triggers the failure toast.
		return null;
	}
	
	/*
	 * 解析json数据
	 */
	void parseJSON(String mydata){
		// The list is created before the try, so after any parse failure item_list is an empty
		// list, not null.
		item_list=new JianliDetailList();
		String value="";
		try {
			JSONObject root=new JSONObject(mydata);
			// Expected shape: {"resdetail":{"resdetaillist":[{...},...]}}. Any missing key makes
			// getString throw, which ends the loop. Items added before that point stay in the
			// list.
			JSONObject children=root.getJSONObject("resdetail");
			JSONArray itemlist=children.getJSONArray("resdetaillist");
			for(int i=0;i<itemlist.length();i++){
				 // An array element that is not an object causes a ClassCastException. That is not
				 // a JSONException, so it escapes to the catch in doInBackground.
				 JSONObject jsonObj=(JSONObject) itemlist.opt(i);
				 JianliDetailItem item=new JianliDetailItem();
				 // getString also accepts numbers and booleans and turns them into text, for
				 // example 25 becomes "25".
				 value=jsonObj.getString("id");
				 item.setId(value);
				 System.out.println(jsonObj.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				 
				 value=jsonObj.getString("username");
				 item.setUsername(value);
				 System.out.println(jsonObj.getString("username")+"username是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("sex");
				 item.setSex(value);
				 System.out.println(jsonObj.getString("sex")+"sex是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("age");
				 item.setAge(value);
				 System.out.println(jsonObj.getString("age")+"age是gjgjgjjgjgjgjgjgjgjgjgjg");
				 
				 value=jsonObj.getString("mobile");
				 item.setMobile(value);
				 System.out.println(jsonObj.getString("mobile")+"mobile是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("email");
				 item.setEmail(value);
				 System.out.println(jsonObj.getString("email")+"email是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("perpic");
				 item.setPerpic(value);
				 System.out.println(jsonObj.getString("perpic")+"perpic是gjgjgjjgjgjgjgjgjgjgjgjg");
				 
				 value=jsonObj.getString("qualification");
				 item.setQualification(value);
				 System.out.println(jsonObj.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("position_s");
				 item.setPosition_s(value);
				 System.out.println(jsonObj.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("Province");
				 item.setProvince(value);
				 System.out.println(jsonObj.getString("Province")+"Province是gjgjgjjgjgjgjgjgjgjgjgjg");
				 
				 value=jsonObj.getString("descriptions");
				 item.setDescriptions(value);
				 System.out.println(jsonObj.getString("descriptions")+"descriptions是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("salary");
				 item.setSalary(value);
				 System.out.println(jsonObj.getString("salary")+"salary是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("pingjia");
				 item.setPingjia(value);
				 System.out.println(jsonObj.getString("pingjia")+"pingjia是gjgjgjjgjgjgjgjgjgjgjgjg");
				 
				 value=jsonObj.getString("workexp");
				 item.setWorkexp(value);
				 System.out.println(jsonObj.getString("workexp")+"workexp是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("viewcount");
				 item.setViewcount(value);
				 System.out.println(jsonObj.getString("viewcount")+"viewcount是hjfjfjffjfjjfjf");
				 
				 value=jsonObj.getString("datetime");
				 item.setDatetime(value);
				 System.out.println(jsonObj.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
				 
				 // An item is added only after all fifteen fields were read, so the list never
				 // holds a half-filled entry.
				 item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	   class JsonParserApplyTask extends AsyncTask<String, Void, JianliDetailList> {
			@Override
			protected JianliDetailList doInBackground(String... params) {
				try {
					// Runs the fetch and the parse in sequence off the UI thread. The catch covers
					// exceptions that parseJSON does not handle itself.
					parseJSON(getServerData());
					System.out.println(item_list.getAllItems().size()+"多少个内容\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returns the shared field itself rather than a copy, so onPostExecute reads the
				// same object through result and item_list.
				return item_list;
			}
			@Override
			protected void onPreExecute() {
				// 显示加载对话框
				myDialog = ProgressDialog.show(JianliDetail.this, "加载中……",
						"正在请求数据，请稍后……", true, true);
				super.onPreExecute();
			}
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
			@Override
			protected void onPostExecute(JianliDetailList result) {
				// Only the first entry is displayed; any further entries are ignored.
				if (result != null && result.getAllItems().size() > 0) {
					Toast.makeText(JianliDetail.this, "获取数据成功", Toast.LENGTH_SHORT)
					.show();
					String strusername=item_list.getItem(0).getUsername();
					tv_username.setText(strusername);
					
					String strsex=item_list.getItem(0).getSex();
					tv_sex.setText(strsex);
					
					String strage=item_list.getItem(0).getAge();
					tv_age.setText(strage);
					
					String strmobile=item_list.getItem(0).getMobile();
					tv_mobile.setText(strmobile);
					
					String stremail=item_list.getItem(0).getEmail();
					tv_email.setText(stremail);
					
					String strqualification=item_list.getItem(0).getQualification();
					tv_qualification.setText(strqualification);
					
					String strposition_s=item_list.getItem(0).getPosition_s();
					tv_position_s.setText(strposition_s);
					
					String strProvince=item_list.getItem(0).getProvince();
					tv_Province.setText(strProvince);
					
					String strdescriptions=item_list.getItem(0).getDescriptions();
					// The "descriptions" value is shown in the skills view.
					tv_jineng.setText(strdescriptions);
					
					String strsalary=item_list.getItem(0).getSalary();
					tv_salary.setText(strsalary);
					
					String strpingjia=item_list.getItem(0).getPingjia();
					tvpingjia.setText(strpingjia);
					
					String strworkexp=item_list.getItem(0).getWorkexp();
					tv_workexp.setText(strworkexp);
					
					String strviewcount=item_list.getItem(0).getViewcount();
					tv_viewcount.setText(strviewcount);
					
					String strdatetime=item_list.getItem(0).getDatetime();
					tv_datetime.setText(strdatetime);
					//获取的路径
					String imgtxt=item_list.getItem(0).getPerpic();
					// An empty perpic shows the default drawable. Otherwise the image is
					// downloaded here, inside onPostExecute, which runs on the UI thread.
					if("".equals(imgtxt)){
						image_jianli.setBackgroundResource(R.drawable.peopleyi);
					}else{
					try {
						URL url=new URL(imgtxt);
					//加载头像
					Drawable drawable=Drawable.createFromStream(HttpUtils.getInputStream(url.openConnection()), imgtxt);
					image_jianli.setImageDrawable(drawable);
				
					} catch (Exception e) {
						// A failed image load only prints the error; the text fields already set
						// stay as they are.
						e.printStackTrace();
					}
					}
				} else {
					// Reached when the list is empty, which covers network failures, a non-200
					// reply and unparseable JSON alike.
					Toast.makeText(JianliDetail.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG)
					.show();
				}
				// 解除加载对话框
				myDialog.dismiss();
			}
		}
	   @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			 // Only the first back-key event, not auto-repeats, cancels the dialog and closes the
			 // screen.
			 if (keyCode == KeyEvent.KEYCODE_BACK 
			          && event.getRepeatCount() == 0) {
			   myDialog.cancel();
			    finish();
			   System.out.println("执行了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			         return true;
			     }
			// Every other key event is also reported as handled, so none of them reaches default
			// handling.
			return true;
		}
	
	
}

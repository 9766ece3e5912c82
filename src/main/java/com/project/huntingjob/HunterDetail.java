/*
 * Shows the detail record of one job seeker and lets a logged-in company invite, follow or text
 * that person. findViewById binds the widgets, picks which contact block to show from the stored
 * mobile value, wires the buttons and starts JsonParserApplyTask. The task fetches the record in
 * the background with getServerData, turns it into item_list with parseJSON, and then
 * onPostExecute fills the widgets from the first item and closes the dialog opened in
 * onPreExecute. The id and userid fields are read from the launching Intent during that fetch and
 * are reused later by the follow and invite handlers. Login state comes from the "data.db"
 * preferences, where a missing "code" reads as "0".
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

/*
 * 猎人详细 
 */
public class HunterDetail extends BaseActivity {
	private TextView tv_username = null;    // 用户名
	private TextView tv_sex = null;    // 性别
	private TextView tv_age = null;    // 年龄
	
	private TextView select_tv_finish = null;    // 完成按钮
	
	private TextView tv_mobile = null;    // 手机
	private TextView tv_email = null;    // 邮箱
	private TextView tv_qualification = null;    // 学历
	private TextView tv_position_s = null;    // 职位名称
	private TextView tv_pos  =  null;		 // 职位 
	private TextView tv_Province = null;    // 省份、城市
	private TextView tv_descriptions = null;    // 工作内容描述
	private TextView tv_salary = null;    // 工资
	private TextView tvpingjia = null;    // 评价
	private TextView tv_workexp = null;    // 工作经验
	private TextView tv_viewcount = null;    // 浏览次数
	private TextView tv_datetime = null;    // 时间
	
	private ImageView image_invite = null;    // 面试邀请    
	
	private LinearLayout line_guanzhu = null;    // 关注
	private LinearLayout line_sendmessage = null;    // 发短信
	
	private ImageView perimg = null;    // 头像
	
	/**
	 * Set from the first parsed item's id in onPostExecute.
	 */
	String jlid;     // 简历id
	
	/**
	 * Both are filled by getServerData from the Intent extras "id" and "userid" on the background
	 * thread, so they stay null until the fetch has started.
	 */
	String id;
	String userid;
	
	private TextView lianxiren  = null;    // 联系人
	private LinearLayout lla_jh = null;   // 登录过
	private TextView tv_lianxifangs = null;    // 未登录的联系方式
	
	/**
	 * Replaced by a new list on every parseJSON call, written in the background and read in
	 * onPostExecute.
	 */
	JianliDetailList item_list;
	/**
	 * Created in onPreExecute, then dismissed in onPostExecute or cancelled by the back key.
	 */
	ProgressDialog myDialog;
	@Override
	public void onClick(View v) {
		// Any view that routes its click here is passed to the inherited OnClickBar.
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		tv_username = (TextView) this.findViewById(R.id.pername);
		tv_sex = (TextView) this.findViewById(R.id.tv_sex);
		tv_age = (TextView) this.findViewById(R.id.tv_age);
		tv_lianxifangs = (TextView) this.findViewById(R.id.tv_lianxifangs);    // 联系方式tex
		
		lla_jh = (LinearLayout) this.findViewById(R.id.lla_jh);    // 如果已经登陆，则显示出这个联系人和电话
		lianxiren = (TextView) this.findViewById(R.id.lianxiren);    // 联系人姓名
		
		tv_mobile = (TextView) this.findViewById(R.id.tv_mobile);
		perimg = (ImageView) this.findViewById(R.id.perimg);
		line_guanzhu = (LinearLayout) this.findViewById(R.id.line_guanzhu);
		tv_email = (TextView) this.findViewById(R.id.tv_email);
		tv_qualification = (TextView) this.findViewById(R.id.tv_qualification);
		line_sendmessage = (LinearLayout) this.findViewById(R.id.line_sendmessage);
		tv_position_s = (TextView) this.findViewById(R.id.tv_position_s);
		tv_Province = (TextView) this.findViewById(R.id.tv_Province);
		tv_descriptions = (TextView) this.findViewById(R.id.tv_descriptions);
		tv_pos = (TextView) this.findViewById(R.id.tv_pos);
		tv_salary = (TextView) this.findViewById(R.id.tv_salary);
		tvpingjia = (TextView) this.findViewById(R.id.tvpingjia);
		tv_workexp = (TextView) this.findViewById(R.id.tv_workexp);
		tv_viewcount = (TextView) this.findViewById(R.id.tv_viewcount);
		tv_datetime = (TextView) this.findViewById(R.id.tv_datetime);
		
		image_invite = (ImageView) this.findViewById(R.id.image_invite);
		
		select_tv_finish = (TextView) this.findViewById(R.id.select_tv_finish);
		
		// A missing "mobile" entry reads as "0", so "0" means no logged-in number. Guests see the
		// tv_lianxifangs text, and logged-in users see lla_jh with the contact name and phone.
		SharedPreferences share = this.getSharedPreferences("data.db", Context.MODE_PRIVATE);
		String mobile = share.getString("mobile", "0");    // 手机号码
		if(mobile.equals("0")){
			tv_lianxifangs.setVisibility(View.VISIBLE);
			lla_jh.setVisibility(View.GONE);
		}else{
			tv_lianxifangs.setVisibility(View.GONE);
			lla_jh.setVisibility(View.VISIBLE);
		}
		// The task starts only after every widget is bound, because onPostExecute writes into
		// these views.
		new JsonParserApplyTask().execute();    // 异步加载数据
		select_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		// 完成
				finish();
			}
		});
		
		image_invite.setOnClickListener(new View.OnClickListener() {    // 面试邀请
			
			@Override
			public void onClick(View v) {
				// Preferences are read again on each click, so a login made after this screen
				// opened is picked up.
				SharedPreferences share = HunterDetail.this.getSharedPreferences("data.db", Context.MODE_PRIVATE);
				String mobile = share.getString("mobile", "0");    // 手机号码
				String id = share.getString("id", "0");    // 企业用户的id
				String code = share.getString("code", "0");    // 登录用户的类型
				
				// 根据这个code来判断是否登陆
				if(code.equals("0")){    // 未登陆
					Toast.makeText(HunterDetail.this,"您尚未登陆",Toast.LENGTH_LONG).show();    //　登陆提示
					
					// The code "0" means nobody is logged in. The screen is finished after opening
					// Login, so going back from Login does not return here.
					Intent intent = new Intent(HunterDetail.this,Login.class);    // 转到登陆页面
					startActivity(intent);
					finish();
				}else if(code.equals("1")){    // 如果传过来的是个人用户，说明他不能关注简历
					Toast.makeText(HunterDetail.this,"您好，个人用户无法关注简历",Toast.LENGTH_LONG).show();    //　提示
				}else{
					// 根据传过来的用户的id去发送邀请
					Intent intent = new Intent(HunterDetail.this,SendWritter.class);
					// The invite screen gets the person's userid, which is the value taken from
					// the launching Intent during the fetch.
					intent.putExtra("userid", userid);
					startActivity(intent);
				}
			}
		});
		
		line_guanzhu.setOnClickListener(new View.OnClickListener() {    // 关注简历
			
			@Override
			public void onClick(View v) {
				// The same code check as the invite button is used here: "0" sends the user to
				// Login, and "1" (a personal account) is refused with a toast.
				SharedPreferences share = HunterDetail.this.getSharedPreferences("data.db", Context.MODE_PRIVATE);
				String mobile = share.getString("mobile", "0");    // 手机号码
				String id = share.getString("id", "0");    // 企业用户的id
				String code = share.getString("code", "0");    // 登录用户的类型
				
				// 根据这个code来判断是否登陆
				if(code.equals("0")){    // 未登陆
					Toast.makeText(HunterDetail.this,"您尚未登陆",Toast.LENGTH_LONG).show();    //　登陆提示
					
					Intent intent = new Intent(HunterDetail.this,Login.class);    // 转到登陆页面
					startActivity(intent);
					finish();
				}else if(code.equals("1")){    // 如果传过来的是个人用户，说明他不能关注简历
					Toast.makeText(HunterDetail.this,"您好，个人用户无法关注简历",Toast.LENGTH_LONG).show();    //　提示
				}else{
					// 登陆的由逻辑判断情况
					// 创建URL
			        String strurl = "http://msapp.jobsite.example/job/company_guanzhu.asp?id="+userid+"&userid="+id
			        +"&baseid="+HunterDetail.this.id;
					// The query sends the person's userid as id, the logged-in company's stored id
					// as userid, and this screen's id field as baseid.
					URL url;
					try {
						url = new URL(strurl);
						HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				        BufferedReader in = new BufferedReader(
				                new InputStreamReader(HttpUtils.getInputStream(connection)));
				        // Only the first line of the response is read, because it carries the
				        // result code.
				        String stryanzheng = in.readLine( );
				        System.out.println (stryanzheng+"返回值");
				         // The code "1" means followed, "-2" means no mobile number, "0" means
				         // already followed, and anything else counts as failure. A null first
				         // line throws here and ends in the catch without any toast.
				         if(stryanzheng.equals("1")){	    // 返回为1表示关注成功，提示关注成功
				            Toast.makeText(HunterDetail.this, "关注该简历成功", Toast.LENGTH_LONG).show();	     
				        }else if(stryanzheng.equals("-2")){		// 返回为-2表示没输入手机号码   提示请输入手机号码	 
				        	Toast.makeText(HunterDetail.this, "没输入手机号", Toast.LENGTH_LONG).show();
				        }else if(stryanzheng.equals("0")){		// 返回为0表示已经关注过了   提示已经关注过了	
				        	Toast.makeText(HunterDetail.this, "您已经关注过该简历", Toast.LENGTH_LONG).show();
				        }else{		// 返回为其它关注该企业失败，提示关注该企业失败
				        	Toast.makeText(HunterDetail.this, "关注该企业失败", Toast.LENGTH_LONG).show();
				        }
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
		});
		line_sendmessage.setOnClickListener(new View.OnClickListener() {    // 发短信
			
			@Override
			public void onClick(View v) {
				// The number comes from the displayed tv_mobile text, so it is only the person's
				// number after onPostExecute has filled it.
				Uri smsToUri = Uri.parse("smsto:"+tv_mobile.getText().toString());    // 传过来的手机号码
				Intent intent = new Intent(Intent.ACTION_SENDTO,smsToUri);    // 添加Action
				startActivity(intent);
				
			}
		});
	}

	@Override
	protected void loadViewLayout() {
		// Inflates the jobhunter layout that holds every id bound in findViewById.
		this.setContentView(R.layout.jobhunter);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		
	}
	/**
	 * Reads id and userid from the launching Intent, sends them as query parameters in a POST, and
	 * on HTTP 200 returns the whole body. Any other status, and any exception, returns null.
	 * parseJSON then gets no usable content, item_list ends up with no items, and onPostExecute
	 * shows the failure toast.
	 */
	private String getServerData()
    {
        try {
        	id = this.getIntent().getExtras().getString("id");
            userid = this.getIntent().getExtras().getString("userid");
            
            DefaultHttpClient httpClient= new DefaultHttpClient();
            String url = "http://msapp.jobsite.example/Job/person_detail.asp?userid="+userid+"&id="+id;
            HttpPost httpRequst = new HttpPost(url);    // 发起网络请求
            HttpResponse httpResponse = httpClient.execute(httpRequst);    // 返回response
            // 返回200，则发送成功
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                
                StringBuilder builder = new StringBuilder();
                BufferedReader bufferedReader2 = new BufferedReader(
                new InputStreamReader(httpResponse.getEntity().getContent())
                );
                
                // Lines are appended without separators, so the returned string is the body with
                // its line breaks removed.
                for (String s = bufferedReader2.readLine(); s!= null; s = bufferedReader2.readLine()) {
                    builder.append(s);
                }
                Log.i("cat", ">>>>>>" + builder.toString());
                return builder.toString();
            }
        }catch (Exception e) {}
        return null;//失败
    }
	
	/**
	 * JSON解析
	 * @param strContent
	 */
	void parseJSON(String strContent) {
		// The list is replaced before parsing starts. If a later entry fails, the entries already
		// added stay in the list.
		item_list = new JianliDetailList();
		JSONObject object;
		try {
			// Expects a body shaped like {"persondetail":{"persondetaillist":[{...},...]}}. A
			// missing wrapper key throws JSONException, which is caught below, leaving the list
			// empty.
			object = new JSONObject(strContent)
					.getJSONObject("persondetail");
			JSONArray jobitems = object.getJSONArray("persondetaillist");
			for(int i = 0; i < jobitems.length(); i++) {
				// Each entry must be an object that has every key read below. If one key is
				// missing, getString throws and parsing stops for that entry and all entries after
				// it.
				JSONObject job = (JSONObject)  jobitems.opt(i);	
				JianliDetailItem item = new JianliDetailItem();
				item.setId(job.getString("id"));
				System.out.println(job.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setUsername(job.getString("username"));
				System.out.println(job.getString("username")+"username是hjfjfjffjfjjfjf");
				item.setSex(job.getString("sex"));
				System.out.println(job.getString("sex")+"sex是hjfjfjffjfjjfjf");
				item.setAge(job.getString("age"));
				System.out.println(job.getString("age")+"age是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setMobile(job.getString("mobile"));
				System.out.println(job.getString("mobile")+"mobile是hjfjfjffjfjjfjf");
				item.setEmail(job.getString("email"));
				System.out.println(job.getString("email")+"email是hjfjfjffjfjjfjf");
				item.setPerpic(job.getString("perpic"));
				System.out.println(job.getString("perpic")+"perpic是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setQualification(job.getString("qualification"));
				System.out.println(job.getString("qualification")+"qualification是hjfjfjffjfjjfjf");
				item.setPosition_s(job.getString("position_s"));
				System.out.println(job.getString("position_s")+"position_s是hjfjfjffjfjjfjf");
				item.setProvince(job.getString("Province"));
				System.out.println(job.getString("Province")+"Province是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setCity(job.getString("city"));
				System.out.println(job.getString("city")+"city是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setDescriptions(job.getString("descriptions"));
				System.out.println(job.getString("descriptions")+"descriptions是hjfjfjffjfjjfjf");
				item.setSalary(job.getString("salary"));
				System.out.println(job.getString("salary")+"salary是hjfjfjffjfjjfjf");
				item.setPingjia(job.getString("pingjia"));
				System.out.println(job.getString("pingjia")+"pingjia是gjgjgjjgjgjgjgjgjgjgjgjg");
				item.setWorkexp(job.getString("workexp"));
				System.out.println(job.getString("workexp")+"workexp是hjfjfjffjfjjfjf");
				item.setViewcount(job.getString("viewcount"));
				System.out.println(job.getString("viewcount")+"viewcount是hjfjfjffjfjjfjf");
				item.setDatetime(job.getString("datetime"));
				System.out.println(job.getString("datetime")+"datetime是hjfjfjffjfjjfjf");
				
				// Only entries whose fields were all read get added.
				item_list.addItem(item);
			}
			System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only the first back press is handled: it cancels the dialog and closes the screen. Returning
	 * true for every key code consumes all key events, so none of them reach the default handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		 if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0)
		 {
			 myDialog.cancel();
             finish();
             System.out.println("执行了\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
		 }
		 return true;
		 
	 }

	/**
	 * 异步加载
	 *
	 */
	class JsonParserApplyTask extends AsyncTask<String, Void, JianliDetailList> {

		/**
		 * Runs the fetch and the parse off the UI thread. The catch also takes exceptions that
		 * parseJSON does not handle, such as a failed cast of an entry. The shared item_list is
		 * always returned; parseJSON assigns it before it can throw.
		 */
		@Override
		protected JianliDetailList doInBackground(String... params) {
			try{
				parseJSON(getServerData());
				System.out.println(item_list.getAllItems().size()+"多少个内容\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			}catch(Exception e) {
				e.printStackTrace();
			}
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and cancelable, and it is shown on the UI thread before
			// the background work begins.
			myDialog = ProgressDialog.show(HunterDetail.this, "加载中……", "正在请求数据，请稍后……", true,
					true);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(JianliDetailList result) {
			// 没有取到数据时按失败处理
			if (result != null && result.getAllItems().size() > 0) {
				
				// Only the first item is displayed, even when the server returns more than one.
				Toast.makeText(HunterDetail.this, "获取数据成功", Toast.LENGTH_SHORT).show();
				jlid = item_list.getItem(0).getId();
				String strusername = item_list.getItem(0).getUsername();
				tv_username.setText(strusername);
				// The username also fills the contact-name line that logged-in users see.
				lianxiren.setText(strusername);
				String strsex = item_list.getItem(0).getSex();
				tv_sex.setText(strsex);
				String strage= item_list.getItem(0).getAge();
				tv_age.setText(strage);
				String strmobile = item_list.getItem(0).getMobile();
				tv_mobile.setText(strmobile);
				String stremail = item_list.getItem(0).getEmail();
				tv_email.setText(stremail);
				String strqualification = item_list.getItem(0).getQualification();
				tv_qualification.setText(strqualification);
				String strposition_s = item_list.getItem(0).getPosition_s();
				tv_position_s.setText(strposition_s);
				// The position name fills both the header and the detail field.
				tv_pos.setText(strposition_s);
				String strProvince = item_list.getItem(0).getProvince();
				String strCity= item_list.getItem(0).getCity();
				// Province and city are joined with a comma, so "Guangdong" and "Shenzhen" become
				// "Guangdong,Shenzhen".
				tv_Province.setText(strProvince+","+strCity);
				String strdescriptions = item_list.getItem(0).getDescriptions();
				tv_descriptions.setText(strdescriptions);
				String strsalary= item_list.getItem(0).getSalary();
				tv_salary.setText(strsalary);
				String strpingjia = item_list.getItem(0).getPingjia();
				tvpingjia.setText(strpingjia);
				String strworkexp= item_list.getItem(0).getWorkexp();
				tv_workexp.setText(strworkexp);
				String strviewcount = item_list.getItem(0).getViewcount();
				tv_viewcount.setText(strviewcount);
				String strdatetime= item_list.getItem(0).getDatetime();
				tv_datetime.setText(strdatetime);
				
				
				
							        
				String imgtxt = item_list.getItem(0).getPerpic();
				// An empty perpic shows the bundled peopleyi picture. Any other value is treated
				// as an image URL and loaded here.
				if("".equals(imgtxt))
				{
					perimg.setBackgroundResource(R.drawable.peopleyi);
				}
				else
				{
					try {
						Drawable drawable = Drawable.createFromStream(HttpUtils.getInputStream(new URL(imgtxt).openConnection()), imgtxt);
						perimg.setImageDrawable(drawable);
					} catch (Exception e) {
						e.printStackTrace();
					} 	
					
					
				}
				
				
				

			}else {
				Toast.makeText(HunterDetail.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			}
			// This runs on both branches, so the dialog closes whether or not any data arrived.
			myDialog.dismiss();
		}
	}
}

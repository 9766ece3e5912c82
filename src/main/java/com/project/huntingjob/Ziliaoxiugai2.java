/*
 * Shows an editable profile for the logged-in person: it loads the stored record from the server,
 * fills the labels and the sex spinner, and lets the user change name, age and email through small
 * dialogs before posting them back. The id kept in the private "data.db" preferences ties the load
 * and the save together, and a stored "0" stops either step. Loading runs inside findViewById,
 * which gets raw text from getServerData, turns it into item_list through parseJSON, and closes
 * the screen when no record arrives. Edits stay in the on-screen labels and the sex field until
 * the save button sends them all in one form request.
 */
package com.project.huntingjob;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.ZiliaoItem;
import com.project.huntingjob.jsonparse.ZiliaoList;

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
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

public class Ziliaoxiugai2 extends BaseActivity {
	private TextView xiugai_name = null;//姓名
	private TextView xiugai_age = null;//年龄
	private EditText etname =null;
	private EditText etage =null;
	private Spinner youdi_spinner =null;//性别
	private TextView xiugai_email = null;//邮箱
	private EditText etemail =null;
	private Button btn_browser1 =null;
	private RelativeLayout rel44 =null;
	private TextView bt_reg =null;//保存
	private TextView ziliaoxiugai_tv_finish =null;//X
	private RelativeLayout rel45 =null;//头像
	private RelativeLayout rel3 =null;//年龄
	String  fromtypes;
	/**
	 * sex holds the spinner's current text and is the value sent as "sex" on save.
	 */
	String sex;	String userId;	String password;	String username;	String reladdress;
	String age;	String address;	String name;	String picPath;         //图片路径
	/**
	 * Filled by parseJSON; only its first item is read.
	 */
	ZiliaoList item_list;
	/**
	 * The "perpic" value of the loaded record, passed on when the picture row is tapped.
	 */
	String imgtxt;

	@Override
	public void onClick(View v) {
		// Every click routed to the activity goes to OnClickBar; the views below attach their own
		// listeners instead.
		OnClickBar(v);
		
	}

	/**
	 * Does all setup here, not in setListener or processLogic: binds views, reads name and age
	 * from the launching Intent, fetches the record over the network, and wires every listener.
	 */
	@Override
	protected void findViewById() {		
		// The Intent must carry extras, since getExtras() is dereferenced directly.
		name = getIntent().getExtras().getString("name");
		ziliaoxiugai_tv_finish=(TextView) findViewById(R.id.ziliaoxiugai_tv_finish);
		age = getIntent().getExtras().getString("age");
		
		xiugai_name = (TextView) findViewById(R.id.xiugai_name);
		rel44 = (RelativeLayout) findViewById(R.id.rel44);
		youdi_spinner =(Spinner) findViewById(R.id.youdi_spinner);
		rel3 =(RelativeLayout) findViewById(R.id.rel3);
		
		bt_reg =(TextView) findViewById(R.id.bt_reg12);
	    rel45 =(RelativeLayout) findViewById(R.id.rel45);
		xiugai_email =(TextView) findViewById(R.id.xiugai_email);
		xiugai_age = (TextView) findViewById(R.id.xiugai_age);
		btn_browser1 =(Button) findViewById(R.id.btn_browser1);
		
		// The fetch and parse finish before any view is filled, so item_list is ready by the size
		// check below.
		parseJSON(getServerData());
		// An empty list covers a null response, a non-200 status and malformed JSON alike, because
		// parseJSON swallows its exceptions.
		if (item_list.getAllItems().size() == 0) {// 未登录或获取数据失败
			if (!isFinishing()) {
				Toast.makeText(this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
			}
			finish();
			return;
		}
		String thesex =item_list.getItem(0).getSex();
		String theemail= item_list.getItem(0).getEmail();
		 imgtxt =item_list.getItem(0).getPerpic();
		// Maps the stored sex to a spinner position, e.g. "男" selects 0 and "女" selects 1; any
		// other value leaves the spinner's default selection.
		if(thesex.equals("男")){
			youdi_spinner.setSelection(0);
		}else if(thesex.equals("女")){
			youdi_spinner.setSelection(1);
		}
		xiugai_email.setText(theemail);
		// Each selection copies the item text into sex, so the saved value is whatever the spinner
		// shows.
		youdi_spinner.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				sex=youdi_spinner.getItemAtPosition(position).toString();
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
		ziliaoxiugai_tv_finish.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				
			}});
		xiugai_name.setText(name);
		// Name falls back to a prompt text when the Intent's name is empty.
		if(xiugai_name.getText().toString().equals("")){
			xiugai_name.setText("点击修改名字");
		}
		if(xiugai_age.getText().toString().equals("")){
			xiugai_age.setText("点击修改年龄");
		}
		xiugai_age.setText(age);
		// The name, age and email dialogs share the xiugainame layout and its mytalkedit field;
		// confirming only rewrites the label, and cancelling changes nothing.
		xiugai_name.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Builder builder = new Builder(Ziliaoxiugai2.this);
				builder.setTitle("修改姓名");
				
				View myview = getLayoutInflater().inflate(R.layout.xiugainame, null);
				builder.setView(myview);
				etname = (EditText) myview.findViewById(R.id.mytalkedit);
				// Prefilled from the Intent's name, not from the label's current text.
				etname.setText(name);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				String stretname = etname.getText().toString();
				
				xiugai_name.setText(stretname);
				} }); builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {} });
				builder.show();
			
			}});
		rel3.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Builder builder = new Builder(Ziliaoxiugai2.this);
				builder.setTitle("修改年龄");
				
				View myview = getLayoutInflater().inflate(R.layout.xiugainame, null);
				builder.setView(myview);
				etage = (EditText) myview.findViewById(R.id.mytalkedit);
				// Age and email dialogs open blank with a hint instead of the current value.
				etage.setHint("请输入年龄");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				String stretage = etage.getText().toString();
				
				xiugai_age.setText(stretage);
				} }); builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {} });
				builder.show();
			
			}});
		rel44.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Builder builder = new Builder(Ziliaoxiugai2.this);
				builder.setTitle("修改邮箱");
				
				View myview = getLayoutInflater().inflate(R.layout.xiugainame, null);
				builder.setView(myview);
				etemail = (EditText) myview.findViewById(R.id.mytalkedit);
				etemail.setHint("请输入邮箱");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				String stretemail = etemail.getText().toString();
				
				xiugai_email.setText(stretemail);
				} }); builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {} });
				builder.show();
			
			}});
		// Opens Ziliaoxiugai with the current picture value under "imgtxt".
		rel45.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Ziliaoxiugai2.this,Ziliaoxiugai.class);
				intent.putExtra("imgtxt", imgtxt);
				startActivity(intent);
				
			}});
		// Save sends the label texts, not the original record, so untouched fields are resent as
		// loaded.
		bt_reg.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Toast.makeText(Ziliaoxiugai2.this, "正在保存信息……", Toast.LENGTH_LONG).show();
				SharedPreferences share = getSharedPreferences("data.db",
						Context.MODE_PRIVATE);
				// Both values default to "0" when absent; only mobile is checked, while id is sent
				// as read.
				final String permobile = share.getString("mobile", "0");
				final String perid = share.getString("id", "0");
				if(permobile.equals("0")){
					Toast.makeText(Ziliaoxiugai2.this, "登陆信息有误", Toast.LENGTH_LONG).show();
				}else{
					try {
						// 第一步：服务器地址
						String httpUrl = "http://jobs.example/job/person_addinfo.asp?";                       
						// 第二步：创建代表请求的对象,参数是访问的服务器地址
						HttpPost httpRequest = new HttpPost(httpUrl);
						//传递参数

						List<NameValuePair> params = new ArrayList<NameValuePair>();
						// The server receives id plus the four editable fields, in UTF-8 form
						// encoding.
						params.add(new BasicNameValuePair("id",perid));
						params.add(new BasicNameValuePair("username",xiugai_name.getText().toString()));
						params.add(new BasicNameValuePair("email",xiugai_email.getText().toString()));
						params.add(new BasicNameValuePair("age",xiugai_age.getText().toString()));
						params.add(new BasicNameValuePair("sex",sex));
						
						
						HttpEntity httpentity = new UrlEncodedFormEntity(params,"UTF-8");
						httpRequest.setEntity(httpentity);
						// 第三步：创建HttpClient对象
						HttpClient httpclient = new DefaultHttpClient();
						// 第四步：执行请求
						HttpResponse httpResponse = HttpUtils.execute(httpclient, httpRequest);
						// 第五步：检查相应的状态是否正常：检查状态码的值是200表示响应正常

						if (httpResponse.getStatusLine().getStatusCode() == 200) {

							// 第六步：从相应中取出数据
							String strResult = EntityUtils.toString(httpResponse.getEntity());
						
							System.out.println("返回结果:/r/n" + strResult);
							// Only a body of exactly "1" counts as success: it opens
							// PerManageCenter and closes this screen; "2", "0" or anything else
							// shows the same failure toast.
							if(strResult.equals("1")){
								Toast.makeText(Ziliaoxiugai2.this, "添加成功", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(Ziliaoxiugai2.this,
										PerManageCenter.class);
								startActivity(intent);
								finish();
							}else if(strResult.equals("2")){
								Toast.makeText(Ziliaoxiugai2.this, "添加失败", Toast.LENGTH_SHORT).show();
							}else if(strResult.equals("0")){
								Toast.makeText(Ziliaoxiugai2.this, "添加失败", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(Ziliaoxiugai2.this, "添加失败", Toast.LENGTH_SHORT).show();
							}

						} else {

							System.out.println("请求错误!");
							Toast.makeText(Ziliaoxiugai2.this, "提交失败", Toast.LENGTH_SHORT).show();

						}

					} catch (Exception e) {
						// Any exception during the request is only printed, so the user sees
						// nothing beyond the earlier saving toast.
						System.out.println(e.toString());
					}


				}
				
			}});
	}
	/**
	 * Returns the raw response text of the person-info request for the stored id, or null when the
	 * id is "0", the status isn't 200, or any exception occurs.
	 */
	private String getServerData(){
		try {
			SharedPreferences share = getSharedPreferences("data.db",
					Context.MODE_PRIVATE);
			String id = share.getString("id", "0");

			// A missing login finishes the activity here, and the null return then yields an empty
			// list in findViewById.
			if(id.equals("0")){
				Toast.makeText(this, "登陆信息有误", Toast.LENGTH_LONG).show();
				finish();
				return null;
			}else{
				DefaultHttpClient client = new DefaultHttpClient();
				String url = "http://jobs.example/job/person_info.asp?id="+id;
				HttpPost httpPost = new HttpPost(url);
				HttpResponse response = HttpUtils.execute(client, httpPost);
				if(response.getStatusLine().getStatusCode()==200){
					HttpResponse response1 = HttpUtils.execute(client, httpPost);
					StringBuilder builder = new StringBuilder();
					BufferedReader bufferedReader2 = new BufferedReader(
							new InputStreamReader(
									response1.getEntity().getContent()));
					// Lines are joined without separators, which is enough for JSON but drops line
					// breaks.
					for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
							.readLine()) {
						builder.append(s);
					}
					Log.i("cat", ">>>>>>" + builder.toString());

					return builder.toString();	
				}
				
			}	
		} catch (Exception e) {}
		return null;

	}
	/**
	 * Expects an object like {"personinfo":{"personinfolist":[{...}, ...]}} and turns each array
	 * element into a ZiliaoItem holding id, username, sex, age, mobile, email and perpic.
	 */
	void parseJSON(String jsonString) {

		// A fresh list on every call, so a failed parse never leaves stale items from an earlier
		// one.
		item_list = new ZiliaoList();
		try {
			JSONObject jsonObj = new JSONObject(jsonString); //创建JSONObject实例，传入参数jsonString
			JSONArray jsonArray = jsonObj.getJSONObject("personinfo").getJSONArray(
			"personinfolist");

		for (int i = 0; i < jsonArray.length(); i++) {

			// Each element must be an object with all seven keys; a missing key throws, ending the
			// loop with only the earlier items kept.
			JSONObject temp_JSON = (JSONObject) jsonArray.opt(i);

			ZiliaoItem item = new ZiliaoItem();

			item.setId(temp_JSON.getString("id"));
			System.out.println(temp_JSON.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");

			item.setUsername(temp_JSON.getString("username"));
			System.out.println(temp_JSON.getString("username")+"username是hjfjfjffjfjjfjf");

			item.setSex(temp_JSON.getString("sex"));
			System.out.println(temp_JSON.getString("sex")+"sex是hjfjfjffjfjjfjf");

			item.setAge(temp_JSON.getString("age"));
			System.out.println(temp_JSON.getString("age")+"age是gjgjgjjgjgjgjgjgjgjgjgjg");

			item.setMobile(temp_JSON.getString("mobile"));
			System.out.println(temp_JSON.getString("mobile")+"mobile是hjfjfjffjfjjfjf");

			item.setEmail(temp_JSON.getString("email"));
			System.out.println(temp_JSON.getString("email")+"email是hjfjfjffjfjjfjf");

			item.setPerpic(temp_JSON.getString("perpic"));
			System.out.println(temp_JSON.getString("perpic")+"perpic是gjgjgjjgjgjgjgjgjgjgjgjg");
			
			// Items are added only after all fields are set, so a partial item is never stored.
			item_list.addItem(item);

		}
		System.out.println(item_list.getAllItems().size()+"集合的长度");
		} catch (Exception e) { e.printStackTrace(); }// 无数据（null）或格式不对
	}


	/**
	 * Left empty: all listeners are attached in findViewById.
	 */
	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Sets the layout whose ids findViewById later looks up.
	 */
	@Override
	protected void loadViewLayout() {
		 setContentView(R.layout.ziliaoxiugai2);

	}

}

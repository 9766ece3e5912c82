/*
 * Home screen that downloads a list of entries from the server on a background task, shows each
 * entry's picture in a grid and the first entry's job count in a text view, and opens HunterDetail
 * with the tapped entry's id and userid. findViewById wires the buttons and the shake listener and
 * starts JsonParserApplyTask. The task calls getServerData and then parseJSON off the UI thread,
 * which fill item_list. onPostExecute turns item_list into the imgtxt and pictures arrays that
 * MyAdapter reads. A shake plays the grid animation and vibrates, and after two seconds it reruns
 * the task and re-arms the listener.
 */
package com.project.huntingjob;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.MainItem;
import com.project.huntingjob.jsonparse.MainList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

//首页
public class MainActivity extends BaseActivity{
	
	Drawable d1,d2,d3,d4,d5,d6,d7,d8,d9,d10;
	/**
	 * Replaced by a new MainList on every parseJSON call, which runs on the background thread;
	 * onPostExecute and the grid click listener read it afterwards on the UI thread.
	 */
	MainList item_list; 
	ShakeListener shake=null;
	private GridView gridview=null;
	private ImageView register=null;
	private ImageView iv_login=null;
	private TextView tv_jobcount=null;
	int []pics={R.drawable.defaulthead,R.drawable.p2,R.drawable.p3,R.drawable.p4,R.drawable.p5,
			R.drawable.defaulthead,R.drawable.p2,R.drawable.p3,R.drawable.p4,R.drawable.p5};
	/**
	 * Has one slot per item in item_list, filled in onPostExecute; a null slot means there is no
	 * picture for that item, and MyAdapter shows the placeholder instead.
	 */
	Drawable[] pictures;
	private ImageView iv_thecontent=null;
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}
	String imgtxt1,imgtxt2,imgtxt3,imgtxt4,imgtxt5,imgtxt6,imgtxt7,imgtxt8,imgtxt9,imgtxt10;
	 /**
	  * Holds the perpic URL of each item, at the same indices as pictures.
	  */
	 String[] imgtxt;
	 /**
	  * Created in onPreExecute and dismissed at the end of onPostExecute, so each task run gets
	  * its own dialog.
	  */
	 ProgressDialog myDialog;
	 List<MainItem> list;
	 Vibrator mVibrator; 
	@Override
	protected void findViewById() {
		gridview=(GridView) findViewById(R.id.gridview);
		tv_jobcount=(TextView) findViewById(R.id.tv_jobcount);
		// The task starts before the remaining views are looked up. Its onPostExecute runs later
		// on the UI thread and only needs gridview and tv_jobcount, which are already assigned
		// above.
		new JsonParserApplyTask().execute();

		iv_thecontent=(ImageView) findViewById(R.id.iv_thecontent);
		register=(ImageView) findViewById(R.id.register);
		iv_login=(ImageView) findViewById(R.id.iv_login);
		iv_thecontent.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this,
						CompanySearch.class);
				// CompanySearch receives a fixed state value of "200" and the company index
				// address as the "str" extra.
				intent.putExtra("state", "200");
				String str="http://api.huntingjob.example/Job/company_index.asp";
				intent.putExtra("str", str);
				startActivity(intent);
			}
			
		});
		register.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this,
						Register.class);
				startActivity(intent);
			}
			
		});
		iv_login.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The login is read from the private "data.db" preferences. "code" defaults to "0"
				// when nothing is stored, so a user who never logged in is sent to Login.
				SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
				String mobile = share.getString("mobile", "0");
				String userid = share.getString("id", "0");
				String state = share.getString("code", "0");	
				
				// A code of "0" means not logged in and "1" opens PerManageCenter; any other
				// stored value opens CompanyManagerCenter.
				if(state.equals("0")){
					Toast.makeText(MainActivity.this, "您尚未登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(MainActivity.this,
							Login.class);
					startActivity(intent);
				}else if(state.equals("1")){
					Intent intent = new Intent(MainActivity.this,
							PerManageCenter.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(MainActivity.this,
							CompanyManagerCenter.class);
					startActivity(intent);
				}
			}
			
		});
		//振动
		mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		//摇一摇：播放动画、振动，2秒后重新请求数据
		shake = new ShakeListener(this);
		shake.setOnShakeListener(new ShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				// The listener is stopped during the two seconds of animation and vibration, so
				// further shakes are ignored. The delayed runnable starts a new fetch, cancels the
				// vibration and then restarts the listener.
				startAnim();
				shake.stop();
				startVibrato();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						new JsonParserApplyTask().execute();
						mVibrator.cancel();
						shake.start();
					}
				}, 2000);
			}
		});
	}

		//摇动的动画
		public void startAnim(){
			//动画集合
			
			AnimationSet animup = new AnimationSet(true);//true表示使用Animation的interpolator
			//向上平移半个自身高度
			TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,-0.5f
			);
			// Each move lasts 1000 ms and shifts by half the grid's own height. The second move
			// starts at 1000 ms, so the whole motion takes about two seconds, the same as the
			// delay in onShake.
			mytranslateanimup0.setDuration(1000);
			//延迟1秒后向下平移半个自身高度
			TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0.5f
			);
			mytranslateanimup1.setDuration(1000);
			mytranslateanimup1.setStartOffset(1000);	
			animup.addAnimation(mytranslateanimup0);
			animup.addAnimation(mytranslateanimup1);
			gridview.startAnimation(animup);
			
			
			AnimationSet animdn = new AnimationSet(true);//true表示使用Animation的interpolator
			//向下平移半个自身高度
			TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0.5f
			);
			mytranslateanimdn0.setDuration(1000);
			//延迟1秒后向上平移半个自身高度
			TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,0,
					Animation.RELATIVE_TO_SELF,-0.5f
			);
			mytranslateanimdn1.setDuration(1000);
			mytranslateanimdn1.setStartOffset(1000);	
			animdn.addAnimation(mytranslateanimdn0);
			animdn.addAnimation(mytranslateanimdn1);
			gridview.startAnimation(animdn);
			
		}

		public void startVibrato(){
			// The pattern starts with a wait: 500 ms off, 200 ms on, 500 ms off, then 200 ms on,
			// about 1.4 seconds in all.
			mVibrator.vibrate( new long[]{500,200,500,200}, -1); //第一个参数是节奏数组，第二个参数为-1时不重复，否则从pattern的指定下标开始重复
		}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.main);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}


	 /**
	  * Posts to the index endpoint and returns the whole response body. It returns null when the
	  * status is not 200 or when any exception is thrown, and exceptions are swallowed without
	  * logging.
	  */
	 private String getServerData() {  
			   try {
				   
				/* 建立HTTPost对象 */
				 DefaultHttpClient httpClient = new DefaultHttpClient();

				String url = "http://api.huntingjob.example/job/login_reg_index.asp";

				HttpPost httpPost = new HttpPost(url);
			     
			   if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
				   HttpResponse  httpResponse =httpClient.execute(httpPost);
                   StringBuilder builder = new StringBuilder();
                   BufferedReader bufferedReader2 = new BufferedReader(
                                   new InputStreamReader(httpResponse.getEntity()
                                                   .getContent()));
                   // Lines are joined with no separator. For JSON this is harmless because line
                   // breaks between tokens are only whitespace.
                   for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
                                   .readLine()) {
                           builder.append(s);   

                   }
				   Log.i("cat", ">>>>>>" + builder.toString());
                   return  builder.toString();
			  
			}
		} catch (Exception e) {
		}
	  return null;
	}
	 
	 /**
	  * Expects an object "loginreg" that holds an array "loginreglist" of objects with userid, id,
	  * jobcount and perpic. item_list is created before parsing, so it is non-null afterwards even
	  * for null or bad input. After a JSONException it keeps the items parsed before the failure.
	  */
	 void parseJSON(String strResult){
			item_list = new MainList();
			try {  
				/*对象式JSON数据字符串*/ 
			    JSONObject jsonObjs = new JSONObject(strResult).getJSONObject("loginreg");
			    
			    /*获取内部的数组loginreglist*/
			    JSONArray jsonObjs_array_loginreglist =  jsonObjs.getJSONArray("loginreglist");
			
			    
			    for(int i=0; i<jsonObjs_array_loginreglist.length(); i++){
			    	JSONObject jsonObj_loginreglist = (JSONObject) jsonObjs_array_loginreglist.opt(i);    	
		    	
			    	MainItem item = new MainItem(); 
			    	
			    	
			    	
			    	item.setUserid(jsonObj_loginreglist.getString("userid"));
			    	System.out.println(jsonObj_loginreglist.getString("userid")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
			    	item.setId(jsonObj_loginreglist.getString("id"));
			    	System.out.println(jsonObj_loginreglist.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
			    	item.setJobcount(jsonObj_loginreglist.getString("jobcount"));
			    	System.out.println(jsonObj_loginreglist.getString("jobcount")+"jobcount是gjgjgjjgjgjgjgjgjgjgjgjg");
			    	item.setPerpic(jsonObj_loginreglist.getString("perpic"));    
			    	System.out.println(jsonObj_loginreglist.getString("perpic")+"perpic是hjfjfjffjfjjfjf");
			        item_list.addItem(item);}
				System.out.println(item_list.getAllItems().size()+"集合的长度");
		
	        } catch (JSONException e) {
				e.printStackTrace();
			}
		}

		class JsonParserApplyTask extends AsyncTask<String, Void, MainList> {

		    @Override
		    protected MainList doInBackground(String... params) {			
		        try {
		            // Exceptions from fetching or parsing are only printed. item_list is returned
		            // either way, so failure reaches onPostExecute as an empty list rather than
		            // null.
		            parseJSON(getServerData());
		            System.out.println(item_list.getAllItems().size()+"\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
					
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        return item_list;
		    }

		    @Override
		    protected void onPreExecute() {
		    	
		        // The dialog is indeterminate and cancelable. Cancelling it only hides it, and the
		        // task keeps running.
		        myDialog = ProgressDialog.show(MainActivity.this,"加载中……","正在请求数据，请稍后……", true,true);
		        super.onPreExecute();
		    }

		    @Override
		    protected void onProgressUpdate(Void... values) {

		        super.onProgressUpdate(values);
		    }

		    @Override
		    protected void onPostExecute(MainList result) {

		        // Only a non-empty list updates the screen. An empty list, from a failed request
		        // or parse, shows the failure toast and leaves the previous grid as it was.
		        if (result != null && result.getAllItems().size() > 0) {
		     	   Toast.makeText(MainActivity.this, "获取数据成功" , Toast.LENGTH_SHORT).show();
		     	   
		     	   
		     	   // The job count is taken from the first item only.
		     	   tv_jobcount.setText(item_list.getItem(0).getJobcount());
		     	   
						imgtxt=new String[item_list.getAllItems().size()];
						pictures=new Drawable[item_list.getAllItems().size()];
	                     for(int i=0;i<item_list.getAllItems().size();i++){
	                    	imgtxt[i]=item_list.getItem(i).getPerpic();
	         				System.out.println("执行到-------------" + imgtxt[i]);
	            			// An empty perpic yields a null picture, so MyAdapter draws the
	            			// placeholder for it.
	            			if(imgtxt[i].equals("")){
	            				pictures[i]=null;
	            			}else{
	            			     
							        try {
							        	// If the download throws, pictures[i] stays null because
							        	// the array starts with nulls, and MyAdapter treats it as
							        	// missing.
							        	pictures[i] =Drawable.createFromStream(HttpUtils.getInputStream(new URL(imgtxt[i]).openConnection()),imgtxt[i] );
										
									} catch (Exception e) {
										e.printStackTrace();
									}
	            			}
                //设置适配器
                gridview.setAdapter(new MyAdapter(MainActivity.this));
             	//为GirdView添加监听事件
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                  	@Override
                  	public void onItemClick(AdapterView<?> adapter,View view,int position,long id){
                		Intent intent = new Intent(MainActivity.this,
								HunterDetail.class);
                		// position lines up with the item_list index because pictures was built in
                		// item_list order.
                		String id1 = item_list.getItem(position).getId();// 获取到id
                		String userid1 = item_list.getItem(position).getUserid();//获取到userid
                		
						intent.putExtra("id", id1);
						intent.putExtra("userid", userid1);
						startActivity(intent);
                }
            });
	      }

				} else {
		     	   Toast.makeText(MainActivity.this, "获取数据失败，请检查网络连接后重试" , Toast.LENGTH_LONG).show();
		            
		        }
		        // Runs on both branches, so the dialog closes whether or not the data arrived.
		        myDialog.dismiss();
		    }
		}
		
		
		
		 /**
		  * Asks before exiting. Confirming finishes this activity and calls
		  * MyApplication.getInstance().exit(); cancelling only closes the dialog.
		  */
		 protected void dialog() {		 
			    AlertDialog.Builder builder = new AlertDialog.Builder(this);

			    builder.setMessage("确定要退出吗?");
			    builder.setTitle("提示");
			    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			      @Override
			      public void onClick(DialogInterface dialog, int which) {
			        dialog.dismiss();
			        finish();
					MyApplication.getInstance().exit();
			      }
			    });
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			      @Override
			      public void onClick(DialogInterface dialog, int which) {
			        dialog.dismiss();
			      }
			    });
			    builder.create().show();
			  }

			  @Override
			  public boolean onKeyDown(int keyCode, KeyEvent event) {
			    // Back is consumed here, so it always goes through the confirmation dialog; other
			    // keys keep their default handling.
			    if (keyCode == KeyEvent.KEYCODE_BACK) {
			      dialog();
			      return true;
			    }
			    return super.onKeyDown(keyCode, event);
			  }
	//自定义适配器
class MyAdapter extends BaseAdapter{
		private Context c;				//外部类上下文
		public MyAdapter(Context c){	//构造函数
			this.c=c;
		}
		@Override
		public int getCount() {		//必须重写此方法，实例中为pictures数组的长度
			// Counts the entries in pictures, so this adapter must only be set after onPostExecute
			// has filled that array.
			return pictures.length;
		}
		@Override
		public Object getItem(int position) {
			return pictures[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//ImageView初始化实现代码，通过上下文参数设置进去
			ImageView imageview = new ImageView(c);
			// A null drawable, from an empty perpic or a failed download, shows the peopleyi
			// background instead. Every cell is 80 by 80 pixels either way.
			Drawable dd=pictures[position];
			 if(dd==null){
				imageview.setLayoutParams(new GridView.LayoutParams(80, 80));
				imageview.setBackgroundResource(R.drawable.peopleyi);
			}else
			        {
			   imageview.setImageDrawable(dd);
			}
			imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageview.setLayoutParams(new GridView.LayoutParams(80, 80));
			
			imageview.setAdjustViewBounds(true);
			return imageview;
		}
		
	}
		
		
	
}

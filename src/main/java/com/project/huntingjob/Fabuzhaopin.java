/*
 * Builds a job posting from picker screens and text dialogs, then submits it as a UTF-8
 * URL-encoded form POST. Each picker is opened with startActivityForResult, and onActivityResult
 * stores the returned ids in fields (id, id2, theid1, theid2) and shows the names in labels. Each
 * dialog writes its text straight into a label. Submitting reads the stored ids and the current
 * label texts. An id not yet picked is still null, and a label never filled sends its initial
 * text. A stored mobile value of "0" closes the screen before anything is sent.
 */
package com.project.huntingjob;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import com.project.huntingjob.util.HttpUtils;

public class Fabuzhaopin extends BaseActivity{
	
	private RelativeLayout rrel1=null;
	private RelativeLayout zhiye=null;
	private RelativeLayout fabu_rel6=null;
	private TextView tv_fabuhangye=null;
	private TextView tv_fabu_zhiwei=null;
	private TextView tv_fabu_area=null;
	private TextView tvpingjia=null;
	private EditText etpingjia=null;
	private TextView tv_salary=null;
	private EditText etsalary=null;
	private TextView tv_xueli=null;
	private EditText etxueli=null;
	private TextView tv_zhaoren=null;
	private EditText etzhaoren=null;
	private TextView tv_exp=null;
	private EditText etexp=null;
	private TextView tv_note=null;
	private RelativeLayout fabu_rel4=null;
	private EditText etnote=null;
	private TextView tv_jobname=null;
	private EditText etjobname=null;
	private TextView tv_lianxi=null;
	private EditText etlianxi=null;
	/**
	 * Set from the extras of result code 501. It is passed to the picker opened from zhiye and
	 * sent as sortid, and stays null until that result arrives.
	 */
	String id;
	private TextView tv_fabu=null;
	private TextView select_tv_finish=null;

	/**
	 * Set from result code 502 and sent as typeid.
	 */
	String id2;
	String id3;
	/**
	 * theid1 and theid2 are always set together from result code 505 and sent as areaid and
	 * cityid. thename1 and thename2 only feed the area label.
	 */
	String theid1;
	String theid2;
	String thename1;
	String thename2;
	/**
	 * Both are read from shared preferences each time submit is clicked, not when the screen is
	 * created.
	 */
	String mobile;
	String userid;
	
	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fabuzhaopin);
	}

	@Override
	protected void findViewById() {
		
		rrel1=(RelativeLayout)findViewById(R.id.rrel1);
		zhiye=(RelativeLayout)findViewById(R.id.zhiye);
		fabu_rel6=(RelativeLayout)findViewById(R.id.fabu_rel6);
		tv_fabuhangye=(TextView)findViewById(R.id.tv_fabuhangye);
		tv_fabu_zhiwei=(TextView)findViewById(R.id.tv_fabu_zhiwei);
		tv_fabu_area=(TextView)findViewById(R.id.tv_fabu_area);
		tv_jobname=(TextView)findViewById(R.id.tv_jobname);
		tvpingjia=(TextView)findViewById(R.id.tvpingjia);
		tv_salary=(TextView)findViewById(R.id.tv_salary);
		tv_xueli=(TextView)findViewById(R.id.tv_xueli);
		tv_zhaoren=(TextView)findViewById(R.id.tv_zhaoren);
		tv_exp=(TextView)findViewById(R.id.tv_exp);
		tv_note=(TextView)findViewById(R.id.tv_note);
		tv_lianxi=(TextView)findViewById(R.id.tv_lianxi);
		tv_fabu=(TextView)findViewById(R.id.tv_fabu);
		fabu_rel4=(RelativeLayout)findViewById(R.id.fabu_rel4);
		select_tv_finish=(TextView) findViewById(R.id.select_tv_finish);
		select_tv_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Fabuzhaopin.this.finish();			
			}
		});
		rrel1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 Intent intent = new Intent(Fabuzhaopin.this, JobName1.class);
			 startActivityForResult(intent,251);
			}
		});
		zhiye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 Intent intent = new Intent(Fabuzhaopin.this, JobName2.class);
			 // The zhiye picker receives the id from the first picker, so choosing rrel1 first
			 // determines what this screen gets. Otherwise it receives null.
			 intent.putExtra("id", id);
			  startActivityForResult(intent,252);			
			}
		});
		fabu_rel6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Fabuzhaopin.this, TheArea.class);
				startActivityForResult(intent,253);
			}
		});
	
		tv_salary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			 Intent intent = new Intent(Fabuzhaopin.this, Salary.class);
			 startActivityForResult(intent,204);
			}
		});
		tv_jobname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Fabuzhaopin.this);  
			    builder.setTitle("添加职位名称");  		   
			    // Every dialog inflates a new xiugainame view. Each one reuses the same mytalkedit
			    // id and differs only in title and hint.
			    View myview=getLayoutInflater().inflate(R.layout.xiugainame, null);	    
			    builder.setView(myview);                
			    // The EditText field is reassigned on each open, so the positive button reads the
			    // dialog that is currently shown. Cancelling leaves the label as it was.
			    etjobname=(EditText)myview.findViewById(R.id.mytalkedit);
			    etjobname.setHint("请输入职位名称");			    
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  	
			        	// Empty input is accepted and clears the label. That empty string is then
			        	// sent as jobname.
			        	String stretname=etjobname.getText().toString();			        	        	  	                 
			             tv_jobname.setText(stretname);                                               
			        }  
			    });  
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        }  
			    });  
			    builder.show();
			}
		});
		tv_xueli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   Intent intent = new Intent(Fabuzhaopin.this, Xueli.class);
					 startActivityForResult(intent,200);
			}
		});
		fabu_rel4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Fabuzhaopin.this);  
			    builder.setTitle("添加招聘人数");  
			   
			    View myview=getLayoutInflater().inflate(R.layout.xiugainame, null);
			    
			    builder.setView(myview);  
                
			    // No numeric check is done. Any entered text, for example "abc", is later sent
			    // unchanged as quantity.
			    etzhaoren=(EditText)myview.findViewById(R.id.mytalkedit);
			    etzhaoren.setHint("请输入招聘人数");
			    
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        	String stretname=etzhaoren.getText().toString();			        	        	  	                 
			             tv_zhaoren.setText(stretname);                                               
			        }  
			    });  
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        }  
			    });  
			    builder.show();
			}
		});
		
		
		tv_exp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(Fabuzhaopin.this, Jobtime.class);
				 startActivityForResult(intent,201);
			}
		});
		
		tv_note.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Fabuzhaopin.this);  
			    builder.setTitle("添加招聘要求");  
			   
			    View myview=getLayoutInflater().inflate(R.layout.xiugainame, null);
			    
			    builder.setView(myview);  
                
			    etnote=(EditText)myview.findViewById(R.id.mytalkedit);
			    etnote.setHint("请输入招聘要求");
			    
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) { 
			        	// The requirements text goes into tv_note and is sent as jobnote.
			        	String stretname=etnote.getText().toString();			        	        	  	                 
			             tv_note.setText(stretname);                                    
			        }  
			    });  
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        }  
			    });  
			    builder.show();
			}
		});
		tv_lianxi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Fabuzhaopin.this);  
			    builder.setTitle("添加联系方式");  
			   
			    View myview=getLayoutInflater().inflate(R.layout.xiugainame, null);
			    
			    builder.setView(myview);  
                
			    etlianxi=(EditText)myview.findViewById(R.id.mytalkedit);
			    etlianxi.setHint("请输入联系方式");
			    
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) { 
			        	String stretname=etlianxi.getText().toString();			        	        	  	                 
			             // The contact text is shown in tv_lianxi, but it is not among the
			             // submitted parameters.
			             tv_lianxi.setText(stretname);                                    
			        }  
			    });  
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        }  
			    });  
			    builder.show();
			}
		});
		
		tvpingjia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Fabuzhaopin.this);  
			    builder.setTitle("添加公司介绍");  
			   
			    View myview=getLayoutInflater().inflate(R.layout.xiugainame, null);
			    
			    builder.setView(myview);  
                
			    etpingjia=(EditText)myview.findViewById(R.id.mytalkedit);
			    etpingjia.setHint("请输入公司介绍");
			    
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) { 
			        	String stretname=etpingjia.getText().toString();			        	        	  	                 
			             // The company description text is shown in tvpingjia, but it is not among
			             // the submitted parameters.
			             tvpingjia.setText(stretname);                                   
			        }  
			    });  
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {   
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			        }  
			    });  
			    builder.show();
			}
		});
		
		tv_fabu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same preferences name and keys as the rest of the app. The default "0"
				// marks a missing value.
				SharedPreferences share=getSharedPreferences("data.db", Context.MODE_PRIVATE);
				mobile=share.getString("mobile","0");	
				userid=share.getString("id","0");
				
				// Only mobile gates submission. A userid still at its default "0" is sent as id.
				if(mobile.equals("0")){
					Toast.makeText(Fabuzhaopin.this, "登陆信息有误", Toast.LENGTH_LONG).show();
					// Finishing here discards everything entered on the form.
					Fabuzhaopin.this.finish();
					return;
				}
				
				try {   
					String httpUrl = "http://jobs.example/job/company_add_resume.asp";
		            //建立HttpPost对象
		            HttpPost httpRequest = new HttpPost(httpUrl); 
		            
		            // Ids come from picker results and text values come from the labels. For
		            // example, after picking a salary, tv_salary holds the returned string, and
		            // that string is sent as salary.
		            List <NameValuePair> params = new ArrayList <NameValuePair>();
		            params.add(new BasicNameValuePair("id",userid));
		            params.add(new BasicNameValuePair("typeid",id2));
		            params.add(new BasicNameValuePair("sortid",id)); 
		            params.add(new BasicNameValuePair("areaid",theid1));
		            params.add(new BasicNameValuePair("cityid",theid2));
		            params.add(new BasicNameValuePair("salary",tv_salary.getText().toString()));
		            params.add(new BasicNameValuePair("qualification",tv_xueli.getText().toString()));
		            params.add(new BasicNameValuePair("quantity",tv_zhaoren.getText().toString()));
		            params.add(new BasicNameValuePair("workexp",tv_exp.getText().toString()));
		            params.add(new BasicNameValuePair("jobnote",tv_note.getText().toString()));
		            params.add(new BasicNameValuePair("jobname",tv_jobname.getText().toString()));
		            
		            System.out.println("typeid^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+id2);
		            System.out.println("sortid^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+id);
		            System.out.println("areaid^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+id3);
		            System.out.println("salary^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+tv_salary.getText().toString());
		            System.out.println("qualification^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+tv_xueli.getText().toString());
		            System.out.println("quantity^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+tv_zhaoren.getText().toString());
		            System.out.println("workexp^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+tv_exp.getText().toString());
		            System.out.println("jobnote^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+tv_note.getText().toString());
		            //添加请求参数到请求对象
		            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8"); 
		            httpRequest.setEntity(httpentity);
		            //获取HttpResponse实例
		            HttpClient httpclient = new DefaultHttpClient();
		            // The request completes inside the click handler, so the response is handled
		            // before the handler returns.
		            HttpResponse httpResponse = HttpUtils.execute(httpclient, httpRequest);
		            //判断是否请求成功
		            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) { 
		                //获取返回的数据
		                String strResult = EntityUtils.toString(httpResponse.getEntity());	  		                
		                System.out.println("返回结果:/r/n" + strResult);		   		             
		                // The body is compared exactly. "1" shows success and closes the screen,
		                // while "2" and "0" show the same failure toast. Any other body, such as
		                // "1\r\n", shows no message and leaves the screen open.
		                if (strResult.equals("1"))
		                {
		                	Toast.makeText(Fabuzhaopin.this,"发布成功", Toast.LENGTH_SHORT).show();
			        	 
			        	 Fabuzhaopin.this.finish();
		                }
		                else if(strResult.equals("2"))
		                {
		                	Toast.makeText(Fabuzhaopin.this,"添加失败", Toast.LENGTH_SHORT).show();		                
		                }
		                else if(strResult.equals("0"))
		                {
		                	Toast.makeText(Fabuzhaopin.this,"添加失败", Toast.LENGTH_SHORT).show();
		                } 
		            } else {
		            	System.out.println("请求错误!");
		            	Toast.makeText(Fabuzhaopin.this,"提交失败", Toast.LENGTH_SHORT).show();
		            } 
		        } catch (Exception ex) {
		        	// Exceptions, including encoding and network failures, are only printed. The
		        	// user sees no message and the form stays open.
		        	System.out.println(ex.toString());
		        } 
				
			}
		});
	}

	@Override
	protected void setListener() {
		
		
	}

	@Override
	protected void processLogic() {
		
		
	}
   
	/**
	 * Dispatch uses the result code alone and ignores the request code. A picker closed without
	 * choosing returns a code that matches no branch, so nothing changes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  if (resultCode == 501) {
	   // Each matched branch expects data and its extras to be present. If they are missing, the
	   // call fails here.
	   id = data.getExtras().getString("id");
	   String name = data.getExtras().getString("name");
	   tv_fabuhangye.setText(name);
	  }
	  else if(resultCode==502){	  
		  id2= data.getExtras().getString("id2");
		  String name2 = data.getExtras().getString("name2");	
		  tv_fabu_zhiwei.setText(name2);
	  }
	  else if(resultCode==505){
		  theid1= data.getExtras().getString("id1");
		  theid2= data.getExtras().getString("id2");
		  thename1=data.getExtras().getString("name1"); 
		  thename2=data.getExtras().getString("name2"); 
		  tv_fabu_area.setText(thename1+","+thename2);
	  }
	  else if(resultCode==823){
		  String salary=data.getExtras().getString("salary");
		  tv_salary.setText(salary);
		  // The label's text turns black once a value has been returned. The salary, education and
		  // experience branches do this, while the area, industry and job-type branches keep their
		  // color.
		  tv_salary.setTextColor(Color.BLACK);
	  }
	  else if(resultCode==820){
		  String xueli=data.getExtras().getString("xueli");
		  tv_xueli.setText(xueli);
		  tv_xueli.setTextColor(Color.BLACK);
	  }
	  else if(resultCode==821){
		  String jobtime=data.getExtras().getString("jobtime");
		  tv_exp.setText(jobtime);
		  tv_exp.setTextColor(Color.BLACK);
	  }
	  
	  
	 }
}

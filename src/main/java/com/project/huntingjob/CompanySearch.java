/*
 * Fetches job entries from a server as JSON and shows them in a list; tapping an entry opens a
 * detail screen. findViewById starts a JsonParserApplyTask, which reads the "state" and "str"
 * extras from the launching intent and posts to the URL in "str" through getServerData. It then
 * parses the reply with parseJSON into the shared item_list field. onPostExecute binds the result
 * to a CompanyAdapter and sends the tapped entry's "id" and "baseid" to CompanyContent. myDialog
 * shows a progress dialog from onPreExecute until the load finishes.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.CompanyAdapter;
import com.project.huntingjob.jsonparse.CompanyItem;
import com.project.huntingjob.jsonparse.CompanyList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View lookups, listeners and the first load all happen in findViewById, so the setListener and
 * processLogic hooks are left empty.
 */
public class CompanySearch extends BaseActivity {
	
	private TextView company_tv_finish=null;
	private ListView company_list=null;
	/**
	 * Replaced by a new dialog each time a task starts; onKeyDown cancels whichever dialog was
	 * created last.
	 */
	ProgressDialog myDialog=null;
    private ImageView com_qiu=null;
    private ImageView com_zhao=null;
    /**
     * Written by parseJSON on the background thread, then handed to onPostExecute as the task
     * result; each parse replaces it with a new CompanyList.
     */
    CompanyList item_list;
    CompanyAdapter adapter;
	@Override
	public void onClick(View v) {
		OnClickBar(v);        
	}
	@Override
	protected void findViewById() {
		company_tv_finish=(TextView) findViewById(R.id.company_tv_finish);		
		com_qiu=(ImageView)findViewById(R.id.com_qiu);
		com_zhao=(ImageView)findViewById(R.id.com_zhao);
		company_list=(ListView)findViewById(R.id.company_list);
		// The load starts only after company_list is assigned, because onPostExecute sets its
		// adapter.
		new JsonParserApplyTask().execute();
		
		company_tv_finish.setOnClickListener(new View.OnClickListener(){//关闭当前界面

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		com_zhao.setOnClickListener(new View.OnClickListener(){//重新加载ListView里面的东西

			@Override
			public void onClick(View v) {
				// Each tap starts another task with its own dialog, and earlier tasks keep
				// running.
				new JsonParserApplyTask().execute();
			}
			
		});
		
		com_qiu.setOnClickListener(new View.OnClickListener(){//打开AllContent界面

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CompanySearch.this,AllContent.class);
				startActivity(intent);
			}
			
		});
		
		
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.companylist);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		
	}
	
	
	class JsonParserApplyTask extends AsyncTask<String, Void, CompanyList>
	{
		@Override
		protected CompanyList doInBackground(String... arg0) {
			// All seven accepted state values do the same thing, fetching the "str" URL and
			// parsing it. Any other value skips the fetch, so item_list keeps its previous
			// contents; on a first load it is still null, the size print below throws, and the
			// catch reports failure.
			String state = getIntent().getExtras().getString("state");
	
		
		try{
			if(state.equals("111")){					
				String str=getIntent().getExtras().getString("str");	
				parseJSON(getServerData(str));		
			}
			else if(state.equals("000")){
				String str=getIntent().getExtras().getString("str");
				parseJSON(getServerData(str));		
			}
			else if(state.equals("100")){
				String str=getIntent().getExtras().getString("str");
				parseJSON(getServerData(str));		
			}
			else if(state.equals("110")){
				String str=getIntent().getExtras().getString("str");
				parseJSON(getServerData(str));		
			}
			else if(state.equals("101")){
				String str=getIntent().getExtras().getString("str");
				parseJSON(getServerData(str));		
			}
			else if(state.equals("001")){
				String str=getIntent().getExtras().getString("str");
				parseJSON(getServerData(str));		
			}
			else if(state.equals("200")){
				String str=getIntent().getExtras().getString("str");
				parseJSON(getServerData(str));		
			}
			
			// parseJSON catches only JSONException, so a malformed reply still reaches this line
			// and counts as success, with the entries parsed before the error.
			System.out.println(item_list.getAllItems().size()+"\u591a\u5c11\u4e2a\u5185\u5bb9\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
			
			 
		}catch (Exception e) {
			e.printStackTrace();
			// A null result is the only failure signal that onPostExecute checks for.
			return null;// 获取数据失败
		}
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			
			// The dialog is indeterminate and cancelable, so a back press can close it while the
			// task keeps running.
			myDialog=ProgressDialog.show(CompanySearch.this, "加载中……", "正在请求数据，请稍后……", true, true);			
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(final CompanyList result) {
			if (result != null) {
				Toast.makeText(CompanySearch.this,"获取数据成功",Toast.LENGTH_SHORT).show();
				adapter=new CompanyAdapter(CompanySearch.this,result.getAllItems(),R.layout.companyitem);
				company_list.setAdapter(adapter);
				// The listener captures this task's result, so positions match the adapter that
				// was built from that same list.
				company_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent=new Intent(CompanySearch.this,CompanyContent.class);	
						// Looks up the list this task loaded, not item_list, which a reload that has
						// finished parsing may already have replaced.
						String theid=result.getItem(arg2).getId();
						String baseid=result.getItem(arg2).getBaseid();
						intent.putExtra("id", theid);
						intent.putExtra("baseid", baseid);					
						startActivity(intent);
				}
				});
			}else{
				Toast.makeText(CompanySearch.this,"获取数据失败，请检查网络连接后重试",Toast.LENGTH_LONG).show();
			}
			// The dialog is dismissed on both the success and the failure path.
			myDialog.dismiss();
		}
	}
	
	/**
	 * Sends a POST and checks the status code. Only on 200 does it execute the same request a
	 * second time and read that response body. A non-200 status or any exception returns null.
	 */
	private String getServerData(String url){
		
		try{
			DefaultHttpClient httpClient = new DefaultHttpClient();  
		    System.out.println(url+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
			 
		   HttpPost httPost = new HttpPost(url);
		   
		   int statusCode = httpClient.execute(httPost).getStatusLine().getStatusCode();
		   
		   if(statusCode == 200){
		            
		        	HttpResponse response = httpClient.execute(httPost);  
		            String strResult =null;
		            StringBuilder strBuilder = new StringBuilder();  
		            
		            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));  
		            // readLine strips line breaks and the append adds none back, so the whole body
		            // becomes one line; this is harmless for JSON.
		            for(String rLine = reader.readLine(); rLine != null ; rLine = reader.readLine()){
		            	strBuilder.append(rLine);  
		            }
		            strResult = strBuilder.toString();
		            Log.i("cat", ">>>>>>"+strResult);
		            return strResult;
		   }
		}catch(Exception e){
	                
		        return null; 
		}
		return null;
	    }
	
	/**
	 * Expects {"company":{"companylist":[...]}}, where each element holds id, baseid, jobname,
	 * jobnote, editdate and province. getString throws on a missing key, which ends the loop and
	 * leaves the earlier entries in item_list.
	 */
	void parseJSON(String jsonStr){
		item_list = new CompanyList();       
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            JSONObject company = jsonObj.getJSONObject("company");
            JSONArray array = company.getJSONArray("companylist");
            for(int i = 0; i < array.length(); i++){
                // opt returns null for a non-object element, and the next getString call then
                // throws outside the JSONException catch.
                JSONObject obj = (JSONObject)array.opt(i);
                CompanyItem item = new CompanyItem();
                item.setId(obj.getString("id"));
                System.out.println(obj.getString("id")+"id是gjgjgjjgjgjgjgjgjgjgjgjg");
                item.setBaseid(obj.getString("baseid"));
                System.out.println(obj.getString("baseid")+"baseid是gjgjgjjgjgjgjgjgjgjgjgjg");
                item.setJobname(obj.getString("jobname"));
                System.out.println(obj.getString("jobname")+"jobname是hjfjfjffjfjjfjf");
                item.setJobnote(obj.getString("jobnote"));
                System.out.println(obj.getString("jobnote")+"jobnote是hjfjfjffjfjjfjf");
                item.setEditdate(obj.getString("editdate"));
                System.out.println(obj.getString("editdate")+"editdate是hjfjfjffjfjjfjf");
                item.setProvince(obj.getString("province"));
                System.out.println(obj.getString("province")+"province是hjfjfjffjfjjfjf");
                item_list.addItem(item);   
            }
            System.out.println(item_list.getAllItems().size()+"集合的长度");
        } catch (JSONException e) {
            e.printStackTrace();
        }
	 }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts, and repeats while the key is held are ignored. myDialog
        // is set by the first task's onPreExecute, which runs during findViewById.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	myDialog.cancel();
        	finish();
        	System.out.println("\u6267\u884c\u4e86\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        }
        // Returning true for every key consumes all key events, so none reach the default
        // handling.
        return true;
    }
}

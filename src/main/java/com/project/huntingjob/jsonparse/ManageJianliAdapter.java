/*
 * Binds a List of JianliItem to rows that show each item's position_s, datetime and descriptions,
 * and carry two clickable TextViews. The edit view opens ManageJianliDetail with the item's
 * baseid. The delete view reads the stored login data, posts userid and baseid through
 * HttpUtils.execute, and reacts to the text reply. All of this runs inside the click handler, and
 * the listeners of every row share the perid field.
 */
package com.project.huntingjob.jsonparse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.Login;
import com.project.huntingjob.ManageJianliDetail;
import com.project.huntingjob.R;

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
import com.project.huntingjob.util.HttpUtils;

public class ManageJianliAdapter extends BaseAdapter {
	private Activity context;
	private List<JianliItem> items;
	private int managejianliitem;
	/**
	 * Each delete click sets this from the stored id before it builds the request, so it holds the
	 * value read most recently.
	 */
	String perid;

	public ManageJianliAdapter(Activity context, List<JianliItem> items,
			int managejianliitem) {
		this.context = context;
		this.items = items;
		this.managejianliitem = managejianliitem;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Every call inflates a fresh row with new listeners; convertView is not reused.
		View view = inflater.inflate(managejianliitem, null);

		TextView jianliitem_jobname = (TextView) view
				.findViewById(R.id.jianliitem_jobname1);
		TextView jianli_date = (TextView) view.findViewById(R.id.jianli_date1);
		TextView jianli_descriptions = (TextView) view
				.findViewById(R.id.jianli_descriptions1);
		TextView bianji = (TextView) view.findViewById(R.id.bianji);
		TextView delete = (TextView) view.findViewById(R.id.delete);

		String strname = items.get(position).getPosition_s();
		String strdate = items.get(position).getDatetime();
		String strdes = items.get(position).getDescriptions();
		jianliitem_jobname.setText(strname);
		jianli_date.setText(strdate);
		jianli_descriptions.setText(strdes);
		// The listener captures position when the row is bound but looks up the item only when
		// clicked, so the list must not shift in between.
		bianji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("你编辑了改项");
				Intent intent = new Intent(context, ManageJianliDetail.class);
				String id = items.get(position).getBaseid();
				// The item's baseid is passed under the extra key id.
				intent.putExtra("id",id);
				context.startActivity(intent);

			}
		});
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the data.db preferences; a missing id or code falls back to 0.
				final SharedPreferences share = context.getSharedPreferences(
						"data.db", Context.MODE_PRIVATE);
				perid = share.getString("id", "0");
				String code = share.getString("code", "0");
				
				// A code of 0, which is also the default when nothing is stored, or 2 counts as
				// bad login data: a toast is shown and Login is started.
				if (code.equals("0") ||code.equals("2")) {
					Toast.makeText(context, "登陆信息有误", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(context, Login.class);
					context.startActivity(intent);
				}

				try {

					String httpUrl = "http://app.example/Job/person_delete_resume.asp";
					// 用 HttpPost 对象来初始化请求对象
					HttpPost httpRequest = new HttpPost(httpUrl);
					// The form fields are userid, taken from the stored id, and baseid, taken from
					// the clicked item, sent URL-encoded in UTF-8.
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					String id = items.get(position).getBaseid();

					params.add(new BasicNameValuePair("userid", perid));
					params.add(new BasicNameValuePair("baseid", id));
					System.out.println(perid+"用户的id^^^^^^^^^^^^^^^^^^");
					System.out.println(id+"建立的idid^^^^^^^^^^^^^^^^^^");
					/* 初始化HttpEntity * */
					HttpEntity httpentity = new UrlEncodedFormEntity(params,
							"UTF-8");

					httpRequest.setEntity(httpentity);
					/* 取得默认的 HttpClient* */
					HttpClient httpclient = new DefaultHttpClient();
					/* 取得 response 的内容 */
					HttpResponse httpResponse = HttpUtils.execute(httpclient,
							httpRequest);
					/* 若状态码为 200 OK 取得HttpEntity* */
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						/* 读取内容 */
						String strResult = EntityUtils.toString(httpResponse
								.getEntity());
						System.out.println("返回结果:/r/n" + strResult);
						
						// The reply body is compared as exact text. A reply of 1 shows success and
						// finishes the Activity, 2 and -1 show failure, and any other body,
						// including one with extra whitespace, shows nothing.
						if (strResult.equals("1")) {
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
							// finish() closes the Activity that owns this adapter; items itself is
							// not changed here.
							context.finish();
						} else if (strResult.equals("2")) {
							Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
						} else if (strResult.equals("-1")) {
							Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
						}
											
					} else {
						// Any status other than 200 gets the same failure toast as a reply of 2 or
						// -1.
						System.out.println("请求错误!");
						Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					// Failures while building, sending or reading the request are only printed, so
					// the user sees no toast for them.
					System.out.println(ex.toString());
				}

			}
		});

		return view;
	}

}

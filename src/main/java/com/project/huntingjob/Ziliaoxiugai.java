/*
 * Avatar screen. It loads the current avatar from the URL passed in the "imgtxt" extra and lets
 * the user pick an image from the system. The image is then posted as Base64 to uppicUrl together
 * with the stored user id. Subclasses reuse findBrowser, upload and uploaded: they change uppicUrl
 * before any upload and override uploaded to decide what happens after success.
 */
package com.project.huntingjob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import com.project.huntingjob.util.HttpUtils;

//头像：显示当前头像，浏览图片并上传
public class Ziliaoxiugai extends BaseActivity {
	private TextView ziliaoxiugai_tv_finish = null;//X
	private ImageView zl_img = null;//头像
	private Button btn_browser1 = null;//浏览
	String imgtxt;
	/**
	 * Upload endpoint read by upload. CompanyPic replaces it with the company address.
	 */
	String uppicUrl = "http://jobs.example/job/person_uppic.asp";

	@Override
	public void onClick(View v) {
		OnClickBar(v);
	}

	@Override
	protected void findViewById() {
		imgtxt = getIntent().getStringExtra("imgtxt");
		zl_img = (ImageView) findViewById(R.id.zl_img);
		// With no URL the placeholder is shown. If the download fails, the ImageView is left empty
		// and no placeholder is set.
		if (imgtxt == null || imgtxt.equals("")) {
			zl_img.setBackgroundResource(R.drawable.peopleyi);
		} else {
			try {
				zl_img.setImageDrawable(Drawable.createFromStream(HttpUtils.getInputStream(new URL(imgtxt).openConnection()), imgtxt));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		findBrowser();
	}

	void findBrowser() {
		ziliaoxiugai_tv_finish = (TextView) findViewById(R.id.ziliaoxiugai_tv_finish);
		ziliaoxiugai_tv_finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_browser1 = (Button) findViewById(R.id.btn_browser1);
		btn_browser1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Request code 1 is sent, but onActivityResult does not check it.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result that carries a content Uri is uploaded. A cancelled pick does
		// nothing.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			upload(data.getData());
		}
	}

	void upload(Uri picPath) {
		SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
		// Falls back to "0" if no id has been stored in data.db.
		String perid = share.getString("id", "0");
		try {
			InputStream in = getContentResolver().openInputStream(picPath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads the whole image into memory in 4 KB chunks, because the form needs the full
			// byte array to Base64-encode it.
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			HttpPost httpRequest = new HttpPost(uppicUrl);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", perid));
			// NO_WRAP keeps the Base64 text on one line before it is form-encoded as UTF-8.
			params.add(new BasicNameValuePair("pic", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// HttpUtils runs the request on another thread and waits. The reply body is buffered,
			// so it can be read here.
			HttpResponse httpResponse = HttpUtils.execute(new DefaultHttpClient(), httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200
					&& EntityUtils.toString(httpResponse.getEntity()).equals("1")) {
				Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
				uploaded();
			} else {
				Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Default follow-up after a successful upload: open PerManageCenter and close this screen.
	 */
	void uploaded() {
		Intent intent = new Intent(Ziliaoxiugai.this, PerManageCenter.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.ziliaoxiugai);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}
}

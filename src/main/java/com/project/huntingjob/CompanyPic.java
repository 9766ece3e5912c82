/*
 * Company picture screen. It reuses Ziliaoxiugai's close and browse buttons and its upload, but
 * points the upload at the company endpoint and shows a grid of the company's pictures instead of
 * one avatar. On opening, and again after every successful upload, JsonParserApplyTask fetches the
 * picture list in the background with getServerData and parseJSON, both of which work through the
 * shared item_list. On the UI thread it then downloads each picture into the pictures array.
 * MyAdapter reads that array to draw the grid.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.CompanyPicItem;
import com.project.huntingjob.jsonparse.CompanyPicList;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.project.huntingjob.util.HttpUtils;

//企业图片：列出企业的图片，浏览图片并上传
public class CompanyPic extends Ziliaoxiugai {
	private GridView gridview = null;
	CompanyPicList item_list;
	Drawable[] pictures;
	ProgressDialog myDialog;

	@Override
	protected void findViewById() {
		// This overrides the inherited person upload address. It must be set before the user can
		// pick an image, because upload reads uppicUrl when it builds its request.
		uppicUrl = "http://jobs.example/job/company_uppic.asp";
		gridview = (GridView) findViewById(R.id.gridview);
		// This method does not call super.findViewById, so the single avatar of Ziliaoxiugai is
		// never loaded here; only the buttons are wired.
		findBrowser();
		new JsonParserApplyTask().execute();
	}

	@Override
	void uploaded() {
		// This replaces the parent's jump to PerManageCenter, so a successful upload stays on this
		// screen and reloads the grid.
		new JsonParserApplyTask().execute();
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.companypic);
	}

	/**
	 * Runs on the AsyncTask worker thread. It posts to the company picture list for the id stored
	 * in data.db, or "0" if none is stored. It returns the reply lines joined without line breaks.
	 * Any status other than 200, or any exception, gives null.
	 */
	private String getServerData() {
		try {
			SharedPreferences share = getSharedPreferences("data.db", Context.MODE_PRIVATE);
			String uri = "http://jobs.example/job/company_pic.asp?id=" + share.getString("id", "0");
			HttpResponse response = new DefaultHttpClient().execute(new HttpPost(uri));
			if (response.getStatusLine().getStatusCode() == 200) {
				StringBuilder entity = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				for (String s = reader.readLine(); s != null; s = reader.readLine()) {
					entity.append(s);
				}
				return entity.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The expected reply is {"compic":{"compiclist":[{"id":…,"perpic":…},…]}}. item_list is
	 * replaced before parsing, so a failed parse never leaves the previous load's items behind. If
	 * a JSONException is thrown partway, the items read up to that point remain.
	 */
	void parseJSON(String json) {
		item_list = new CompanyPicList();
		try {
			JSONArray array = new JSONObject(json).getJSONObject("compic").getJSONArray("compiclist");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = (JSONObject) array.opt(i);
				item_list.addItem(new CompanyPicItem(object.getString("id"), object.getString("perpic")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	class JsonParserApplyTask extends AsyncTask<String, Void, CompanyPicList> {

		@Override
		protected CompanyPicList doInBackground(String... params) {
			try {
				// A null reply makes parseJSON throw, and that exception is caught here. item_list
				// is already a fresh empty list at that point, so onPostExecute shows the "no
				// pictures" toast.
				parseJSON(getServerData());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return item_list;
		}

		@Override
		protected void onPreExecute() {
			// The final true lets the user cancel the dialog. myDialog is reassigned on every run
			// and dismissed in onPostExecute.
			myDialog = ProgressDialog.show(CompanyPic.this, "加载中……", "正在请求数据，请稍后……", true, true);
		}

		@Override
		protected void onPostExecute(CompanyPicList result) {
			if (result != null && result.getAllItems().size() > 0) {
				// pictures is sized to the item count, so array index i matches list item i and
				// grid position i.
				pictures = new Drawable[result.getAllItems().size()];
				for (int i = 0; i < pictures.length; i++) {
					String perpic = result.getItem(i).getPerpic();
					try {
						// HttpUtils does the download on a separate thread and waits for it. If a
						// picture fails, its slot stays null, and getView then draws the peopleyi
						// placeholder for that slot.
						pictures[i] = Drawable.createFromStream(HttpUtils.getInputStream(new URL(perpic).openConnection()), perpic);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				gridview.setAdapter(new MyAdapter(CompanyPic.this));
			} else {
				// On an empty reload, pictures and the grid's adapter are left as they were.
				Toast.makeText(CompanyPic.this, "暂无企业图片", Toast.LENGTH_SHORT).show();
			}
			myDialog.dismiss();
		}
	}

	/**
	 * Reads the pictures field of the enclosing activity. A new adapter is set after each load, so
	 * the grid always matches the latest array.
	 */
	class MyAdapter extends BaseAdapter {
		private Context c;

		public MyAdapter(Context c) {
			this.c = c;
		}

		@Override
		public int getCount() {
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
			// A new ImageView is built on every call and convertView is ignored, so a reused cell
			// never keeps an old picture. Each cell is fixed at 80×80 pixels.
			ImageView imageview = new ImageView(c);
			if (pictures[position] == null) {
				imageview.setBackgroundResource(R.drawable.peopleyi);
			} else {
				imageview.setImageDrawable(pictures[position]);
			}
			imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageview.setLayoutParams(new GridView.LayoutParams(80, 80));
			return imageview;
		}
	}
}

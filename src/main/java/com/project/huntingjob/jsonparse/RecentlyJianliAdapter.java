/*
 * Binds RecentlyJianliItem entries to recycled rows that hold a picture and seven TextViews. The
 * first use of a row looks up its views once into a ViewCache stored as the row's tag, and later
 * uses take the cache back from that tag. The picture is loaded from the item's perpic address
 * every time the row is bound, on top of a placeholder background.
 */
package com.project.huntingjob.jsonparse;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.huntingjob.R;

import java.net.URL;
import java.util.List;
import com.project.huntingjob.util.HttpUtils;

public class RecentlyJianliAdapter extends BaseAdapter {
	private Activity context;
	private List<RecentlyJianliItem> items;
	private int recentlyjianliitem;
	/**
	 * Holds the perpic of the row bound most recently; only getView reads it.
	 */
	String imgtxt;
	/**
	 * Refers to the ViewCache of the row currently being bound. Each getView call replaces it
	 * before use, so it is valid only during that call.
	 */
	private ViewCache cache;

	public RecentlyJianliAdapter(Activity context, List<RecentlyJianliItem> items, int recentlyjianliitem) {
		this.context = context;
		this.items = items;
		this.recentlyjianliitem = recentlyjianliitem;
	}

	public class ViewCache {
		// 声明视图中所能获取的子视图
		ImageView iv_content_item1;
		TextView job_name2;
		TextView name1;
		TextView sex1;
		TextView age1;
		TextView xueli1;
		TextView province1;
		TextView date1;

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
	public View getView(int position, View convertView, ViewGroup parent) {
		// 加载需显示的布局，此时有两个分支
		LayoutInflater inflater = context.getLayoutInflater();
		if (convertView == null) {
			convertView = inflater.inflate(recentlyjianliitem, null);
			// 用当前部分配置一个缓存处理器，以便后面使用，
			// 只要convertView不释放，这个缓存希望可以一直保持
			cache = new ViewCache();
			cache.iv_content_item1 = (ImageView) convertView
					.findViewById(R.id.iv_content_item1);
			cache.iv_content_item1.setBackgroundResource(R.drawable.peopleyi);
			cache.job_name2 = (TextView) convertView.findViewById(R.id.job_name2);
			cache.name1 = (TextView) convertView.findViewById(R.id.name1);
			cache.sex1 = (TextView) convertView.findViewById(R.id.sex1);
			cache.age1 = (TextView) convertView.findViewById(R.id.age1);
			cache.xueli1 = (TextView) convertView.findViewById(R.id.xueli1);
			cache.province1 = (TextView) convertView.findViewById(R.id.province1);
			cache.date1 = (TextView) convertView.findViewById(R.id.date1);
			// 将这个缓存机制与VIEW绑在一起，下次取VIEW的时候即可通过getTag取到上面的缓存
			convertView.setTag(cache);

		} else {
			cache = (ViewCache) convertView.getTag();
			cache.iv_content_item1.setBackgroundResource(R.drawable.peopleyi);

		}

		imgtxt = items.get(position).getPerpic();
		// An empty perpic shows only the placeholder, and clearing the image drops any picture
		// left from a recycled row. A null perpic is not caught here: it goes to the else branch,
		// where new URL(null) throws and the exception is caught.
		if ("".equals(imgtxt)) {
			cache.iv_content_item1.setBackgroundResource(R.drawable.peopleyi);
			cache.iv_content_item1.setImageDrawable(null);

		} else {
			Drawable drawable = null;
			try {
				// Any failure, such as a bad address or a network error, leaves drawable null.
				// Setting null clears the image, so the placeholder background shows through.
				drawable = Drawable.createFromStream(HttpUtils.getInputStream(new URL(imgtxt)
						.openConnection()), imgtxt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cache.iv_content_item1.setImageDrawable(drawable);
		}
		String strjob_name2 = items.get(position).getPosition_s();// 意向职位
		String strname = items.get(position).getUsername();// 姓名
		String strsex = items.get(position).getSex();// 性别
		String strage = items.get(position).getAge();// 年龄
		String strxueli = items.get(position).getQualification();// 学历
		String strprovince = items.get(position).getProvince();// 期望地点
		String strdate = items.get(position).getDatetime();// 日期

		cache.job_name2.setText(strjob_name2);
		cache.name1.setText(strname);
		cache.sex1.setText(strsex);
		cache.age1.setText(strage);
		cache.xueli1.setText(strxueli);
		cache.province1.setText(strprovince);
		cache.date1.setText(strdate);
		return convertView;

	}

}

/*
 * Binds GuanzhuPerItem records to list rows, each with a photo and seven text fields. Row views
 * are reused through convertView, and the widgets found once are kept in a ViewCache stored as the
 * view's tag, so a reused row only gets new values. Each bind first resets the photo to the
 * default background. If perpic is the empty string the image is cleared; otherwise the image is
 * downloaded from perpic as a URL, synchronously inside getView.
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

public class GuanzhuPerAdapter extends BaseAdapter  {
	/**
	 * Replaced on every getView call with the cache of the row being bound, so it only means
	 * something within one call.
	 */
	private ViewCache cache;
	private Activity context;
	private List<GuanzhuPerItem> items;
	private int guanzhuperitem;
	/**
	 * Photo URL of the row being bound, overwritten on each call.
	 */
	String imgtxt;

	public GuanzhuPerAdapter(Activity context, List<GuanzhuPerItem> items, int guanzhuperitem) {
		this.context = context;
		this.items = items;
		this.guanzhuperitem = guanzhuperitem;
	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return items.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		//如果有滚动出视野外的View，就直接复用该convertView，只更新里面的内容，通过缓存类可以快速拿到控件
		LayoutInflater inflater = context.getLayoutInflater();
		if(convertView==null){

			convertView = inflater.inflate(guanzhuperitem, null);
			//花时间找控件，然后加到缓存cache中 为了下次复用
			cache = new ViewCache();
			cache.iv_content_item2=(ImageView) convertView.findViewById(R.id.iv_content_item2);
			cache.iv_content_item2.setBackgroundResource(R.drawable.peopleyi);//先给一个默认的背景图
			
			//找这个view里面的控件
			cache.job_name22=(TextView) convertView.findViewById(R.id.job_name22);
			cache.name2=(TextView) convertView.findViewById(R.id.name2);
			cache.sex2=(TextView) convertView.findViewById(R.id.sex2);
			cache.age2=(TextView) convertView.findViewById(R.id.age2);
			cache.xueli2=(TextView) convertView.findViewById(R.id.xueli2);
			cache.province2=(TextView) convertView.findViewById(R.id.province2);
			cache.date2=(TextView) convertView.findViewById(R.id.date2);
			
			
			
			//把句柄关联到view里，即tag 以后直接拿
			convertView.setTag(cache);
		}else{
			//如果convertView不为空，即有了 则直接使用它就可以了，因为我们的缓存中都有了，所以只更新数据就是了
			cache=(ViewCache) convertView.getTag();//拿了句柄
			//给一个默认的背景图
			cache.iv_content_item2.setBackgroundResource(R.drawable.peopleyi);
		}
		//开始显示图片，有则下载图片，没有则使用默认的
		imgtxt = items.get(position).getPerpic();
		// Only the exact empty string counts as "no photo". It shows the default background and
		// clears any image left from a reused row. A null perpic fails this check and goes to the
		// download branch.
		if("".equals(imgtxt))
		{
			cache.iv_content_item2.setBackgroundResource(R.drawable.peopleyi);
			cache.iv_content_item2.setImageDrawable(null);
		}
		else
		{
			Drawable d = null;
			try {
				// Opens a connection to the URL, gets its stream from HttpUtils and decodes it
				// into a Drawable. The URL string also serves as the drawable's source name.
				d = Drawable.createFromStream(HttpUtils.getInputStream(new URL(imgtxt).openConnection()), imgtxt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The downloaded image is drawn as the foreground over the default background set
			// earlier.
			cache.iv_content_item2.setImageDrawable(d);
		}
		
		
		// position_s fills job_name22 and qualification fills xueli2. The other getters match
		// their views by name.
		String strjob_name2 = items.get(position).getPosition_s();
		String strname = items.get(position).getUsername();
		String strsex = items.get(position).getSex();
		String strage = items.get(position).getAge();
		String strxueli = items.get(position).getQualification();
		String strprovince = items.get(position).getProvince();
		String strdate = items.get(position).getDatetime();

		cache.job_name22.setText(strjob_name2);
		cache.name2.setText(strname);
		cache.sex2.setText(strsex);
		cache.age2.setText(strage);
		cache.xueli2.setText(strxueli);
		cache.province2.setText(strprovince);
		cache.date2.setText(strdate);


		return convertView;
	}

	
	//缓存机制 如ListView 就有这种缓存机制
		public class ViewCache{
			TextView job_name22 = null;
			TextView name2 = null;
			TextView sex2 = null;
			TextView age2 = null;
			TextView xueli2 = null;
			TextView province2 = null;
			TextView date2 = null;
			ImageView iv_content_item2 = null;
		}
}

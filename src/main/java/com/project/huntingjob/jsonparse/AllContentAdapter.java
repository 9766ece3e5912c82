/*
 * Binds a list of AllContentItem records to list rows, one row per item in list order. getView
 * reuses a recycled row through the ViewCache kept in its tag. It sets the picture from a map
 * keyed by position, or else by downloading the item's perpic address, and then copies eight text
 * fields into the row. The adapter keeps the caller's list by reference, so getCount and getItem
 * follow changes to it.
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

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import com.project.huntingjob.util.HttpUtils;

public class AllContentAdapter extends BaseAdapter {
	
	private Activity context;
	private List<AllContentItem> items;//Configure the Activity UI ListItem
	private int allcontentitem;
	/**
	 * Overwritten on every getView call, so it only holds the row being filled.
	 */
	private ViewCache cache;
	/**
	 * Keyed by position, not by address, so a picture stays with its position if the list is
	 * reordered; nothing here removes entries.
	 */
	private HashMap<Integer,Drawable> imageCache;//image cache collection
	String imgtxt;
	public AllContentAdapter(Activity context, List<AllContentItem> items, int allcontentitem) {
		super();	
        this.context = context;    	
        this.items = items;
        this.allcontentitem = allcontentitem;      
		imageCache = new HashMap<Integer,Drawable>();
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
		LayoutInflater inflater = context.getLayoutInflater();
			
		// No recycled row: inflate one, find the nine child views once and store them as the tag
		// for later reuse.
		if(convertView==null){
			convertView=inflater.inflate(allcontentitem,null);
			cache=new ViewCache();
			cache.iv_content_item = (ImageView)convertView.findViewById(R.id.iv_content_item);
			cache.job_name1 = (TextView)convertView.findViewById(R.id.job_name1);
			cache.job_name2 = (TextView)convertView.findViewById(R.id.job_name2);
			cache.name = (TextView)convertView.findViewById(R.id.name);
			cache.sex = (TextView)convertView.findViewById(R.id.sex);
			cache.age = (TextView)convertView.findViewById(R.id.age);
			cache.xueli = (TextView)convertView.findViewById(R.id.xueli);
			cache.province = (TextView)convertView.findViewById(R.id.province);
			cache.date = (TextView)convertView.findViewById(R.id.date);
			convertView.setTag(cache);
		}else{
			cache=(ViewCache) convertView.getTag();
		}
		//将内容写入
		Drawable current = imageCache.get(position);
		// perpic must not be null, since equals is called on it; an empty string shows the
		// placeholder and is never cached.
		imgtxt = items.get(position).getPerpic();
		if(current==null){
			if(imgtxt.equals(""))
				cache.iv_content_item.setImageResource(R.drawable.peopleyi);
				else {
					Drawable drawable = null;
					// On any exception the trace is printed, drawable stays null, the image is
					// cleared and nothing is cached, so the next display of this position tries
					// the download again.
					try {
						InputStream is1 = HttpUtils.getInputStream(new URL(imgtxt).openConnection());
						drawable = Drawable.createFromStream(is1, imgtxt);
						imageCache.put(position, drawable);
					}
					catch(Exception e){
						e.printStackTrace();
						}	
					cache.iv_content_item.setImageDrawable(drawable);	
					}
				}
		else
			cache.iv_content_item.setImageDrawable(current);
			// The else above covers only one call; the text below is filled for every row,
			// whichever branch set the picture.
			String strjob_name1 = items.get(position).getPosition_b();
			String strjob_name2 = items.get(position).getPosition_s();
			String strname = items.get(position).getUsername();
			String strsex = items.get(position).getSex();
			String strage = items.get(position).getAge();
			String strxueli = items.get(position).getQualification();
			String strprovince = items.get(position).getProvince();
			String strdate = items.get(position).getDatetime();		
			cache.job_name1.setText(strjob_name1);
			cache.job_name2.setText(strjob_name2);
			cache.name.setText(strname);
			cache.sex.setText(strsex);
			cache.age.setText(strage);
			cache.xueli.setText(strxueli);
			cache.province.setText(strprovince);
			cache.date.setText(strdate);
			return convertView;
		   }
		
		public class ViewCache{
			
			ImageView iv_content_item;
			TextView job_name1;
			TextView job_name2;
			TextView name;
			TextView sex;
			TextView age;
			TextView xueli;
			TextView province;
			TextView date;
			}

		}

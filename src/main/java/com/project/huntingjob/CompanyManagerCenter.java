/*
 * Company account dashboard where each row of the managecenter layout opens another screen and one
 * row logs out. All listeners are attached in findViewById right after the views are looked up,
 * leaving setListener and processLogic empty.
 */
package com.project.huntingjob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

	public class CompanyManagerCenter extends BaseActivity{
		private RelativeLayout rel4=null,rel1=null,rel6=null,rel7=null,rel2=null;
		private TextView fabuzhaopin =null;
		private TextView managec_tv_finish=null;
		private RelativeLayout rel8=null;
		private RelativeLayout rel5=null;
				
		@Override
		public void onClick(View v) {
			OnClickBar(v);
		}
		@Override
		protected void loadViewLayout() {
			setContentView(R.layout.managecenter);
		}
		@Override
		protected void findViewById() {
			rel4=(RelativeLayout)this.findViewById(R.id.rel4);
			rel1=(RelativeLayout)this.findViewById(R.id.rel1);
			rel6=(RelativeLayout)this.findViewById(R.id.rel6);
			rel7=(RelativeLayout)this.findViewById(R.id.rel7);
			rel8=(RelativeLayout)this.findViewById(R.id.rel8);
			rel2=(RelativeLayout)this.findViewById(R.id.rel2);
			managec_tv_finish=(TextView)this.findViewById(R.id.managec_tv_finish);
			rel5=(RelativeLayout)this.findViewById(R.id.rel5);
			fabuzhaopin=(TextView)this.findViewById(R.id.fabuzhaopin);
			
			// The finish text closes this screen without clearing any stored data.
			managec_tv_finish.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();	
				}});
			// These rows only push a new screen on top, leaving this one in place to return to.
			rel4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,Yifabu.class);
					startActivity(intent);
				}
			});
			rel1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,CompanyName.class);
					startActivity(intent);
				}
			});
			rel6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,RecentlyJianli.class);
					startActivity(intent);
				}
			});			
			rel5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,Comjifen.class);
					startActivity(intent);
				}
			});
			rel7.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,GuanzhuPer.class);
					startActivity(intent);
				}
			});		
			rel8.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Logging out clears every key in data.db, not just the session, so screens
					// such as CompanyContent then read the default code "0" and treat the user as
					// not logged in. MainActivity is opened and this screen finished so that it is
					// not left on the back stack.
					SharedPreferences share= getSharedPreferences("data.db", Context.MODE_PRIVATE);
					share.edit().clear().commit();
					Intent intent=new Intent(CompanyManagerCenter.this,MainActivity.class);
					startActivity(intent);
					finish();
					
				}
			});
			
			rel2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,CompanyPic.class);
					startActivity(intent);
				}
			});
			fabuzhaopin.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(CompanyManagerCenter.this,Fabuzhaopin.class);
					startActivity(intent);
				}
			});
			
		}
		@Override
		protected void setListener() {
		
		}
		@Override
		protected void processLogic() {
			
		}
		
	}

/*
 * Search screen where the user picks a job category, a subtype and an area through three child
 * activities, then uses radio buttons to choose between searching companies and searching persons.
 * Each child sends back its choice with result code 501, 502 or 505. onActivityResult stores the
 * returned ids and sets the matching flag p1, p2 or p3. The search icon turns those flags into a
 * three-digit state string and a query URL, passes both to CompanySearch or SearchContent, and
 * then closes this screen.
 */
package com.project.huntingjob;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SousuoCenter extends BaseActivity {

    private RelativeLayout con_et1      = null;
    private RelativeLayout con_et2      = null;
    private RelativeLayout con_et3      = null;
    private TextView sscenter_tv_finish = null;
    private TextView tv_zhiwei          = null;
    private TextView tv_hangye          = null;
    private TextView tv_area            = null;
    private ImageView tv_search         = null;
    private RadioGroup rg               = null;
    private RadioButton rb1             = null;
    /**
     * Stays 0 until a radio button is checked; rb1 sets 1 (company list) and rb2 sets 2 (person
     * list).
     */
    int searchType = 0;
    private RadioButton rb2             = null;
    /**
     * p1, p2 and p3 become 1 once a category, subtype or area result arrives; nothing in this
     * class sets them back to 0, so a choice holds for the life of the activity.
     */
    int p1 = 0;
    int p2 = 0;
    int p3 = 0;
    /**
     * Clicks that reach the activity itself are handed to OnClickBar.
     */
    @Override
    public void onClick(View v) {
        OnClickBar(v);
    }

    /**
     * Besides looking up the views, this method attaches every listener, so no click or radio
     * handling exists until it has run.
     */
    @Override
    protected void findViewById() {
        con_et1             = (RelativeLayout) this.findViewById(R.id.con_et1);
        con_et2             = (RelativeLayout) this.findViewById(R.id.con_et2);
        con_et3             = (RelativeLayout) this.findViewById(R.id.con_et3);
        tv_zhiwei           = (TextView) this.findViewById(R.id.tv_zhiwei);
        rg                  = (RadioGroup) this.findViewById(R.id.rg);
        rb1                 = (RadioButton) this.findViewById(R.id.rb1);
        rb2                 = (RadioButton) this.findViewById(R.id.rb2);
        sscenter_tv_finish  = (TextView) this.findViewById(R.id.sscenter_tv_finish);
        tv_hangye           = (TextView) this.findViewById(R.id.tv_hangye);
        tv_area             = (TextView) this.findViewById(R.id.tv_area);
        tv_search           = (ImageView) this.findViewById(R.id.tv_search);

        sscenter_tv_finish.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                SousuoCenter.this.finish();
            }
        });
        
        con_et1.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                    // Opening the category picker puts the gray "please select position" prompt
                    // back into the subtype label; p2 and id2 keep their earlier values.
                    Intent intent = new Intent(SousuoCenter.this, JobName1.class);
                    // Request codes 251 to 253 are not checked in onActivityResult, which branches
                    // on the result code the child returns.
                    startActivityForResult(intent, 251);
                    tv_hangye.setText("请选择职位");
                    tv_hangye.setTextColor(Color.GRAY);
            }
        });
        
        con_et2.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(SousuoCenter.this, JobName2.class);
                    // The chosen category id is passed as extra "id" and also shown in a toast; it
                    // is still null if no 501 result has arrived.
                    intent.putExtra("id", id);
                    Toast.makeText(SousuoCenter.this,id,Toast.LENGTH_LONG).show();
                    startActivityForResult(intent, 252);
            }
        });
        
        con_et3.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(SousuoCenter.this, TheArea.class);
                    startActivityForResult(intent, 253);
            }
        });
        
        tv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Each branch writes the digits p1 p2 p3 as the state and adds query parameters
                // only for the items that were chosen. For example, category "3" and areas "10"
                // and "21" with no subtype give state "101" and
                // company_list.asp?sortid=3&areaid=10&cityid=21.
                if(searchType == 1){
                	// The flags only ever hold 0 or 1, so != 0 here means the same as == 1.
                	if(p1!=0 && p2!=0 && p3!=0){
                        // Only the combinations 111, 000, 100, 110, 101 and 001 have a branch;
                        // with 010 or 011 no activity is started and this screen stays open.
                        Intent intent = new Intent(SousuoCenter.this, CompanySearch.class);
                        intent.putExtra("state", "111");
                		String url = "http://jobapp.example/Job/company_list.asp?sortid="+id+"&typeid="+id2+"&areaid="+theid1+"&cityid="+theid2;
                		intent.putExtra("str", url);
                    	startActivity(intent);
                    	// Finishing right after startActivity takes this screen off the back
                    	// stack, so going back from the results skips it.
                    	SousuoCenter.this.finish();
                	}else if(p1==0 && p2==0 && p3==0){
                        Intent intent = new Intent(SousuoCenter.this, CompanySearch.class);
                        intent.putExtra("state", "000");
                		String url = "http://jobapp.example/Job/company_list.asp";
                		intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==1 && p2==0 && p3==0){
                        Intent intent = new Intent(SousuoCenter.this, CompanySearch.class);
                        intent.putExtra("state", "100");
                		String url = "http://jobapp.example/Job/company_list.asp?sortid="+id;
                		intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==1 && p2==1 && p3==0){
                        Intent intent = new Intent(SousuoCenter.this, CompanySearch.class);
                        intent.putExtra("state", "110");
                		String url = "http://jobapp.example/Job/company_list.asp?sortid="+id+"&typeid="+id2;
                		intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==1 && p2==0 && p3==1){
                        Intent intent = new Intent(SousuoCenter.this, CompanySearch.class);
                        intent.putExtra("state", "101");
                		String url = "http://jobapp.example/Job/company_list.asp?sortid="+id+"&areaid="+theid1+"&cityid="+theid2;
                		intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==0 && p2==0 && p3==1){
                        Intent intent = new Intent(SousuoCenter.this, CompanySearch.class);
                        intent.putExtra("state", "001");
                		String url = "http://jobapp.example/Job/company_list.asp?areaid="+theid1+"&cityid="+theid2;
                		intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}
                }
                
                // The person search follows the same scheme as the company branch above, but uses
                // person_list.asp and opens SearchContent.
                if(searchType == 2){
                	if(p1!=0 && p2!=0 && p3!=0){
                        Intent intent = new Intent(SousuoCenter.this, SearchContent.class);
                        intent.putExtra("state", "111");
                        String url = "http://jobapp.example/Job/person_list.asp?sortid="+id+"&typeid="+id2+"&areaid="+theid1+"&cityid="+theid2;
                    	intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==0 && p2==0 && p3==0){
                        Intent intent = new Intent(SousuoCenter.this, SearchContent.class);
                        intent.putExtra("state", "000");
                        String url = "http://jobapp.example/Job/person_list.asp";
                    	intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==1 && p2==0 && p3==0){
                        Intent intent = new Intent(SousuoCenter.this, SearchContent.class);
                        intent.putExtra("state", "100");
                        String url = "http://jobapp.example/Job/person_list.asp?sortid="+id;
                    	intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==1 && p2==1 && p3==0){
                        Intent intent = new Intent(SousuoCenter.this, SearchContent.class);
                        intent.putExtra("state", "110");
                        String url = "http://jobapp.example/Job/person_list.asp?sortid="+id+"&typeid="+id2;
                    	intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==1 && p2==0 && p3==1){
                        Intent intent = new Intent(SousuoCenter.this, SearchContent.class);
                        intent.putExtra("state", "101");
                        String url = "http://jobapp.example/Job/person_list.asp?sortid="+id+"&areaid="+theid1+"&cityid="+theid2;
                    	intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}else if(p1==0 && p2==0 && p3==1){
                        Intent intent = new Intent(SousuoCenter.this, SearchContent.class);
                        intent.putExtra("state", "001");
                        String url = "http://jobapp.example/Job/person_list.asp?areaid="+theid1+"&cityid="+theid2;
                    	intent.putExtra("str", url);
                    	startActivity(intent);
                    	SousuoCenter.this.finish();
                	}
                }
                // Without a chosen radio button neither branch above runs, so this toast asking
                // for a search type is the only response.
                if(searchType == 0){
                	Toast.makeText(SousuoCenter.this, "请选择搜索类型", Toast.LENGTH_LONG).show();
                }
            }
        });
        
        // Only the two known button ids change searchType; any other checked id leaves it as it
        // was.
        rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb1){
                	searchType = 1;
                } else if(checkedId == R.id.rb2){
                    searchType = 2;
                }
            }
        });
        
    }
    
    /**
     * id is filled by result 501, id2 by result 502, and theid1 and theid2 with their names by
     * result 505; each stays null until its result arrives.
     */
    String id       ;//搜索职位得到的id
    String id2    ;
    String id3    ;
    String theid1       ;//搜索区域得到的theid 
    String theid2    ;
    String thename1    ;
    String thename2    ;
    
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.sousuocenter);
    }

    /**
     * All listeners are attached in findViewById, so this method and processLogic are left empty.
     */
    @Override
    protected void setListener() {
        
    }

    @Override
    protected void processLogic() {

    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         
         if(resultCode == 501){
              id         = data.getExtras().getString("id");
              p1 = 1;// 选了职位才算
             String name = data.getExtras().getString("name");
             tv_zhiwei.setText(name);
             tv_zhiwei.setTextColor(Color.BLACK);
         }
         else if(resultCode == 502){
              id2         = data.getExtras().getString("id2");
              p2 = 1;
             String name2 = data.getExtras().getString("name2");
             tv_hangye.setText(name2);
             tv_hangye.setTextColor(Color.BLACK);
         }
         else if(resultCode == 505){
              // The area result carries two ids and two names, and the label joins the names with
              // a comma: names "A" and "B" are shown as "A,B".
              theid1         = data.getExtras().getString("id1");
              p3 = 1;
              theid2         = data.getExtras().getString("id2");
              thename1         = data.getExtras().getString("name1");
              thename2         = data.getExtras().getString("name2");
             tv_area.setText(thename1+","+thename2);
             tv_area.setTextColor(Color.BLACK);
         }
    }
}

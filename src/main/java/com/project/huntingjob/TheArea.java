/*
 * Two-step area picker that returns the chosen pair to its caller. On setup it fetches the
 * top-level areas and shows them in area_listview. Tapping one stores its id and name in id1 and
 * name1, swaps the visible list, and starts a second task that fetches the sub-areas for id1.
 * Tapping a sub-area stores id2 and name2, returns all four values with result code 505, and
 * finishes. Both tasks share myDialog, each replacing it in onPreExecute. Each parse method
 * replaces its own list field, which the matching click handler indexes by row position.
 */
package com.project.huntingjob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.project.huntingjob.jsonparse.Area2Adapter;
import com.project.huntingjob.jsonparse.Area2Item;
import com.project.huntingjob.jsonparse.Area2List;
import com.project.huntingjob.jsonparse.AreaAdapter;
import com.project.huntingjob.jsonparse.AreaItem;
import com.project.huntingjob.jsonparse.AreaList;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheArea extends BaseActivity {

  private TextView area_tv_finish = null; // 完成
  private ListView area_listview = null; // 地区
  private ListView area2_listview = null; // 地区

  /**
   * Top-level areas from parseJSON, indexed by area_listview positions.
   */
  AreaList item_list;
  /**
   * Sub-areas for id1 from parseJSON2, indexed by area2_listview positions.
   */
  Area2List item_list2;

  AreaAdapter adapter;
  Area2Adapter adapter2;

  /**
   * Set by the first list's click handler, then read by getServerData2 on a background thread and
   * by the second click handler; both reads happen only after a first-level row was tapped.
   */
  String name1;
  String id1;
  String name2;
  String id2;
  ProgressDialog myDialog = null;

  @Override
  public void onClick(View v) {
    OnClickBar(v);
  }

  @Override
  protected void findViewById() {

    area_tv_finish = (TextView) findViewById(R.id.area_tv_finish);
    area_listview = (ListView) findViewById(R.id.area_listview);
    area2_listview = (ListView) findViewById(R.id.area2_listview);
    // Only the first list is made visible here; the second list is shown once an area has been
    // chosen.
    area_listview.setVisibility(View.VISIBLE);
    new JsonParserApplyTask().execute();

    area_tv_finish.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        TheArea.this.finish();
      }
    });
  }

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.area);
  }

  @Override
  protected void setListener() {

  }

  @Override
  protected void processLogic() {

  }

  // 实现数据获取
  private String getServerData() {

    try {
      DefaultHttpClient httpClient = new DefaultHttpClient();

      String path = "http://app.jobhunt.example/job/city_area.asp";

      HttpPost httpPost = new HttpPost(path);
      // Only a 200 status leads to reading the body; anything else, or any exception, yields null.
      if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
        HttpResponse httpResponse = httpClient.execute(httpPost);
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpResponse.getEntity()
            .getContent()));

        for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
            .readLine()) {

          builder.append(s);
        }
        Log.i("cat", ">>>>>>" + builder.toString());
        return builder.toString();
      }

    } catch (Exception e) {
    }

    return null;

  }

  /**
   * The input must have the shape {"cityarea":{"cityarealist":[{"areaid","areaname"}...]}}.
   * item_list is replaced before parsing; a reply that does not parse leaves it null.
   */
  void parseJSON(String jsonString) {

    item_list = new AreaList(); // 容器
    try {

      JSONObject json = new JSONObject(jsonString); // json字符串生成json对象
      JSONObject recordts = json.getJSONObject("cityarea");

      JSONArray jsonArray = recordts.getJSONArray("cityarealist"); // 获取数组
      for (int i = 0; i < jsonArray.length(); i++) {

        // A non-object element fails this cast with ClassCastException, which escapes the
        // JSONException catch and is handled by doInBackground.
        JSONObject jItem = (JSONObject) jsonArray.opt(i);
        AreaItem item = new AreaItem();

        item.setAreaid(jItem.getString("areaid"));
        System.out.println(jItem.getString("areaid") + "areaid是gjgjgjjgjgjgjgjgjgjgjgjg");
        item.setAreaname(jItem.getString("areaname"));
        System.out.println(jItem.getString("areaname") + "areaname是hjfjfjffjfjjfjf");

        item_list.addItem(item);

      }
      System.out.println(item_list.getAllItems().size() + "集合的长度");

    } catch (JSONException e) {
      e.printStackTrace();
      item_list = null; // 格式不对，按获取失败处理
    }
  }

  // 2--实现数据获取
  private String getServerData2() {

    try {
      DefaultHttpClient httpClient = new DefaultHttpClient();
      // id1 is concatenated as-is: a tapped area with areaid "3" gives the query areaid=3, and a
      // null id1 would give the text "null".
      String path = "http://app.jobhunt.example/Job/quyu_area.asp?areaid=" + id1;

      HttpPost httpPost = new HttpPost(path);

      if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
        HttpResponse httpResponse = httpClient.execute(httpPost);
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpResponse.getEntity()
            .getContent()));

        for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
            .readLine()) {

          builder.append(s);
        }
        Log.i("cat", ">>>>>>" + builder.toString());
        return builder.toString();
      }

    } catch (Exception e) {
    }

    return null;

  }

  /**
   * Expects {"cityaddr":{"cityaddrlist":[{"cityid","cityname"}...]}}; mirrors parseJSON, and on a
   * JSONException it sets item_list2 to null.
   */
  void parseJSON2(String jsonString) {

    item_list2 = new Area2List(); // 容器
    try {

      JSONObject json = new JSONObject(jsonString); // json字符串生成json对象
      JSONObject recordts = json.getJSONObject("cityaddr");

      JSONArray jsonArray = recordts.getJSONArray("cityaddrlist"); // 获取数组
      for (int i = 0; i < jsonArray.length(); i++) {

        JSONObject jItem = (JSONObject) jsonArray.opt(i);
        Area2Item item = new Area2Item();

        item.setCityid(jItem.getString("cityid"));
        System.out.println(jItem.getString("cityid") + "cityid是gjgjgjjgjgjgjgjgjgjgjgjg");
        item.setCityname(jItem.getString("cityname"));
        System.out.println(jItem.getString("cityname") + "cityname是hjfjfjffjfjjfjf");

        item_list2.addItem(item);

      }
      System.out.println(item_list.getAllItems().size() + "集合的长度");

    } catch (JSONException e) {
      e.printStackTrace();
      item_list2 = null; // 格式不对，按获取失败处理
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // myDialog is whichever dialog was created last, so this cancels the dialog of the task that
    // started most recently.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      myDialog.cancel(); // 关闭正在刷新的对话框
      TheArea.this.finish();
      System.out.println("执行了…………………………………………………………");
    }
    return true;

  }

  class JsonParserApplyTask extends AsyncTask<String, Void, AreaList> {

    @Override
    protected AreaList doInBackground(String... pn) {

      try {

        parseJSON(getServerData());
        // If parseJSON set item_list to null, this size call throws, and the catch turns it into a
        // null result, which shows the failure toast.
        System.out.println(item_list.getAllItems().size() + "多少个内容…………………………………………………………");

      } catch (Exception e) {
        e.printStackTrace();
        return null;// 获取数据失败
      }

      return item_list;
    }

    protected void onPreExecute() {
      myDialog = ProgressDialog.show(TheArea.this, "加载中……", "正在请求数据，请稍后……", true,
          true);

      super.onPreExecute();
    }

    protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
    }

    protected void onPostExecute(AreaList result) {

      if (result != null) {

        Toast.makeText(TheArea.this, "获取数据成功", Toast.LENGTH_SHORT).show();

        // The adapter and the click handler below share item_list, so position arg2 maps to the
        // same AreaItem that was drawn.
        adapter = new AreaAdapter(TheArea.this, item_list.getAllItems(), R.layout.areaitem);
        area_listview.setAdapter(adapter);

        area_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
              long arg3) {

            id1 = item_list.getItem(arg2).getAreaid();
            name1 = item_list.getItem(arg2).getAreaname();

            // After this swap the first list stays hidden; returning to it means leaving the
            // screen.
            area_listview.setVisibility(View.GONE);
            area2_listview.setVisibility(View.VISIBLE);
            new JsonParserApplyTask2().execute();

          }

        });

      } else {
        // On failure the first list stays empty and nothing retries the request.
        Toast.makeText(TheArea.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
      }

      myDialog.dismiss(); // 关闭正在刷新的对话框

    }

  }

  class JsonParserApplyTask2 extends AsyncTask<String, Void, Area2List> {

    @Override
    protected Area2List doInBackground(String... arg0) {

      try {

        parseJSON2(getServerData2());
        System.out.println(item_list.getAllItems().size() + "多少个内容…………………………………………………………");

      } catch (Exception e) {
        e.printStackTrace();
        return null;// 获取数据失败
      }

      // A null item_list2 from a malformed reply is returned unchanged, which routes onPostExecute
      // to the failure toast.
      return item_list2;
    }

    protected void onPreExecute() {
      // Uses the four-argument show, so unlike the first task's dialog this one is not cancelable
      // by touch.
      myDialog = ProgressDialog.show(TheArea.this, "加载中……", "正在请求数据，请稍后……", true);

      super.onPreExecute();
    }

    protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
    }

    protected void onPostExecute(Area2List result) {

      if (result != null) {

        Toast.makeText(TheArea.this, "获取数据成功", Toast.LENGTH_SHORT).show();

        adapter2 = new Area2Adapter(TheArea.this, item_list2.getAllItems(), R.layout.areaitem);
        area2_listview.setAdapter(adapter2);

        area2_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
              long arg3) {

            id2 = item_list2.getItem(arg2).getCityid();
            name2 = item_list2.getItem(arg2).getCityname();
            Intent intent = new Intent();

            intent.putExtra("id1", id1);
            intent.putExtra("name1", name1);
            intent.putExtra("id2", id2);
            intent.putExtra("name2", name2);

            // The caller must check result code 505 and read the extras id1, name1, id2 and name2.
            TheArea.this.setResult(505, intent);
            TheArea.this.finish();
          }

        });

      } else {
        // On failure the first list is already hidden and the second is empty, so the finish text
        // or the back key are the only ways out.
        Toast.makeText(TheArea.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
      }

      myDialog.dismiss(); // 关闭正在刷新的对话框

    }

  }

}

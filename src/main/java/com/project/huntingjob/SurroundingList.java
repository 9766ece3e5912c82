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

import com.project.huntingjob.jsonparse.AllContentAdapter;
import com.project.huntingjob.jsonparse.SurrouList;
import com.project.huntingjob.jsonparse.SurroundingItem;
import com.project.huntingjob.util.LocationUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 周边猎头列表
 */
public class SurroundingList extends BaseActivity {

  private TextView surr_tv_finish = null;
  private ListView surrcompany_list = null;

  SurrouList item_list;
  ProgressDialog myDialog = null;
  AllContentAdapter adapter;

  @Override
  public void onClick(View v) {
    OnClickBar(v);

  }

  @Override
  protected void findViewById() {

    surr_tv_finish = (TextView) findViewById(R.id.surr_tv_finish);

    surrcompany_list = (ListView) findViewById(R.id.surrcompany_list);

    new JsonParserApplyTask().execute();

    surr_tv_finish.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        SurroundingList.this.finish();
      }
    });

  }

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.surroundinglist);

  }

  @Override
  protected void setListener() {

  }

  @Override
  protected void processLogic() {

  }

  // 实现数据获取
  private String getServerData() {

    // Runs on the task's background thread. Returns the whole response body, or null when the
    // status is not 200 or any exception is thrown.
    try {
      LocationUtils.getCNBylocation(this);
      DefaultHttpClient httpClient = new DefaultHttpClient();

      if (LocationUtils.cityName.equals("")) {

        LocationUtils.cityName = "";
      }

      // The city name goes into the province parameter as it is. An empty name gives a URL ending
      // in "province=".
      String path = "http://app.jobhunt.example/job/person_index.asp?province="
          + LocationUtils.cityName;

      System.out.println(path + "周边的链接是……………………………………………………………………");
      // 本方法在后台线程执行，提示需在主线程显示
      final String cityName = LocationUtils.cityName;
      // The toast is shown with the value copied into cityName above, not a later value of
      // LocationUtils.cityName.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(SurroundingList.this, "当前位于：" + cityName, Toast.LENGTH_LONG).show();
        }
      });

      HttpPost httpPost = new HttpPost(path);
      if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
        HttpResponse httpResponse = httpClient.execute(httpPost);
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpResponse.getEntity()
            .getContent()));

        // readLine strips line terminators, so the lines are joined with nothing between them.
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
   * Replaces item_list with a new list before parsing, so item_list is never null after this call.
   * The input must have the shape {"person":{"personlist":[...]}}. If a listed key is missing,
   * getString throws JSONException, which ends the loop and keeps only the items added so far.
   */
  void parseJSON(String jsonString) {

    item_list = new SurrouList(); // 容器
    try {

      JSONObject json = new JSONObject(jsonString); // json字符串生成json对象
      JSONObject recordts = json.getJSONObject("person");

      JSONArray jsonArray = recordts.getJSONArray("personlist"); // 获取数组
      for (int i = 0; i < jsonArray.length(); i++) {

        JSONObject jItem = (JSONObject) jsonArray.opt(i);
        SurroundingItem item2 = new SurroundingItem();

        item2.setId(jItem.getString("id"));
        System.out.println(jItem.getString("id") + "id是gjgjgjjgjgjgjgjgjgjgjgjg");
        item2.setBaseid(jItem.getString("baseid"));
        System.out.println(jItem.getString("baseid") + "baseid是gjgjgjjgjgjgjgjgjgjgjgjg");

        item2.setUsername(jItem.getString("username"));
        System.out.println(jItem.getString("username") + "username是hjfjfjffjfjjfjf");
        item2.setSex(jItem.getString("sex"));
        System.out.println(jItem.getString("sex") + "sex是hjfjfjffjfjjfjf");
        item2.setAge(jItem.getString("age"));
        System.out.println(jItem.getString("age") + "age是hjfjfjffjfjjfjf");
        item2.setPerpic(jItem.getString("perpic"));
        System.out.println(jItem.getString("perpic") + "perpic是hjfjfjffjfjjfjf");
        item2.setQualification(jItem.getString("qualification"));
        System.out.println(jItem.getString("qualification") + "qualification是hjfjfjffjfjjfjf");
        item2.setPosition_b(jItem.getString("position_b"));
        System.out.println(jItem.getString("position_b") + "position_b是hjfjfjffjfjjfjf");
        item2.setPosition_s(jItem.getString("position_s"));
        System.out.println(jItem.getString("position_s") + "position_s是hjfjfjffjfjjfjf");
        // This key starts with a capital letter, unlike the other keys of an item.
        item2.setProvince(jItem.getString("Province"));
        System.out.println(jItem.getString("Province") + "Province是hjfjfjffjfjjfjf");
        item2.setDatetime(jItem.getString("datetime"));
        System.out.println(jItem.getString("datetime") + "datetime是hjfjfjffjfjjfjf");

        item_list.addItem(item2);

      }
      System.out.println(item_list.getAllItems().size() + "集合的长度");

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Only the first press of a held Back key acts. Repeat events are ignored.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      myDialog.cancel(); // 关闭正在刷新的对话框
      this.finish();
      System.out.println("执行了…………………………………………………………");
    }
    // Returns true for every key, so no key event falls through to the default handling.
    return true;

  }

  /**
   * Fetches and parses on a background thread and hands item_list to onPostExecute on the main
   * thread.
   */
  class JsonParserApplyTask extends AsyncTask<String, Void, SurrouList> {

    @Override
    protected SurrouList doInBackground(String... arg0) {

      try {

        parseJSON(getServerData());
        System.out.println(item_list.getAllItems().size() + "多少个内容…………………………………………………………");

      } catch (Exception e) {
        e.printStackTrace();
        return null;// 获取数据失败
      }

      return item_list;
    }

    protected void onPreExecute() {
      // The last argument makes this dialog cancelable by the user.
      myDialog = ProgressDialog.show(SurroundingList.this, "加载中……", "正在请求数据，请稍后……", true,
          true);

      super.onPreExecute();
    }

    protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
    }

    protected void onPostExecute(SurrouList result) {

      if (result != null) {

        Toast.makeText(SurroundingList.this, "获取数据成功", Toast.LENGTH_SHORT).show();

        adapter = new AllContentAdapter(
            SurroundingList.this,
            item_list.getAllItems(),
            R.layout.allcontentitem);

        surrcompany_list.setAdapter(adapter);

        surrcompany_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
              long arg3) {
            // arg2 is the tapped row's position. It matches the index in item_list because the
            // adapter was built from item_list.getAllItems().
            String id = item_list.getItem(arg2).getBaseid();
            String userid = item_list.getItem(arg2).getId();
            Intent intent = new Intent(SurroundingList.this, HunterDetail.class);
            // baseid is sent under the key "id", and the item's own id is sent under "userid".
            intent.putExtra("id", id);
            intent.putExtra("userid", userid);
            startActivity(intent);

          }

        });

      } else {
        Toast.makeText(SurroundingList.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
      }

      // Runs on both branches, so the dialog opened in onPreExecute is always closed.
      myDialog.dismiss(); // 关闭正在刷新的对话框

    }

  }

}

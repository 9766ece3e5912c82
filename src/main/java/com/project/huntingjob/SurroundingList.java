/*
 * Shows a list of people near the device's current location. When the views are set up, a
 * background task resolves the city through LocationUtils and posts it to the server. It then
 * parses the JSON reply into item_list, and on the main thread binds that list to the ListView
 * through AllContentAdapter. Tapping a row opens HunterDetail for that row. The progress dialog in
 * myDialog covers the request: it is dismissed when the task finishes, or cancelled by the back
 * key.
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

  /**
   * Replaced by each parseJSON call and read both as the task's result and by the row click
   * handler, so list positions index straight into it.
   */
  SurrouList item_list;
  /**
   * Null until onPreExecute runs, so anything touching it earlier has no dialog to work with.
   */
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

    // The task's onPostExecute sets an adapter on surrcompany_list, so the lookup above must come
    // before this call.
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

    try {
      // The city used below is read afterwards from the static LocationUtils.cityName, not from a
      // return value of this call.
      LocationUtils.getCNBylocation(this);
      DefaultHttpClient httpClient = new DefaultHttpClient();

      // If cityName is null, equals throws, the catch below swallows it, and the method returns
      // null.
      if (LocationUtils.cityName.equals("")) {

        LocationUtils.cityName = "";
      }

      String path = "http://app.jobhunt.example/job/person_index.asp?province="
          + LocationUtils.cityName;

      System.out.println(path + "周边的链接是……………………………………………………………………");
      // 本方法在后台线程执行，提示需在主线程显示
      final String cityName = LocationUtils.cityName;
      // cityName was copied into a final local so the Runnable shows the value used for this
      // request, even if the static field changes before the toast runs on the main thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(SurroundingList.this, "当前位于：" + cityName, Toast.LENGTH_LONG).show();
        }
      });

      HttpPost httpPost = new HttpPost(path);
      // Only status 200 leads to reading a body; any other status, or any exception in this block,
      // falls through to the null return.
      if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
        HttpResponse httpResponse = httpClient.execute(httpPost);
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(httpResponse.getEntity()
            .getContent()));

        // Lines are joined with no separator, so line breaks in the reply are dropped; JSON does
        // not depend on them.
        for (String s = bufferedReader2.readLine(); s != null; s = bufferedReader2
            .readLine()) {

          builder.append(s);
        }
        Log.i("cat", ">>>>>>" + builder.toString());
        return builder.toString();
      }

    } catch (Exception e) {
    }

    // Null means no data; doInBackground's catch turns whatever the parse then throws into a null
    // result.
    return null;

  }

  /**
   * Expects {"person":{"personlist":[...]}}, where every element carries string keys id, baseid,
   * username, sex, age, perpic, qualification, position_b, position_s, Province (capital P) and
   * datetime; a JSONException stops the loop and keeps the items added so far.
   */
  void parseJSON(String jsonString) {

    item_list = new SurrouList(); // 容器
    try {

      JSONObject json = new JSONObject(jsonString); // json字符串生成json对象
      JSONObject recordts = json.getJSONObject("person");

      JSONArray jsonArray = recordts.getJSONArray("personlist"); // 获取数组
      for (int i = 0; i < jsonArray.length(); i++) {

        // An element that is not an object makes this cast throw ClassCastException, which is not
        // caught here and reaches doInBackground.
        JSONObject jItem = (JSONObject) jsonArray.opt(i);
        SurroundingItem item = new SurroundingItem();

        item.setId(jItem.getString("id"));
        System.out.println(jItem.getString("id") + "id是gjgjgjjgjgjgjgjgjgjgjgjg");
        item.setBaseid(jItem.getString("baseid"));
        System.out.println(jItem.getString("baseid") + "baseid是gjgjgjjgjgjgjgjgjgjgjgjg");

        item.setUsername(jItem.getString("username"));
        System.out.println(jItem.getString("username") + "username是hjfjfjffjfjjfjf");
        item.setSex(jItem.getString("sex"));
        System.out.println(jItem.getString("sex") + "sex是hjfjfjffjfjjfjf");
        item.setAge(jItem.getString("age"));
        System.out.println(jItem.getString("age") + "age是hjfjfjffjfjjfjf");
        item.setPerpic(jItem.getString("perpic"));
        System.out.println(jItem.getString("perpic") + "perpic是hjfjfjffjfjjfjf");
        item.setQualification(jItem.getString("qualification"));
        System.out.println(jItem.getString("qualification") + "qualification是hjfjfjffjfjjfjf");
        item.setPosition_b(jItem.getString("position_b"));
        System.out.println(jItem.getString("position_b") + "position_b是hjfjfjffjfjjfjf");
        item.setPosition_s(jItem.getString("position_s"));
        System.out.println(jItem.getString("position_s") + "position_s是hjfjfjffjfjjfjf");
        item.setProvince(jItem.getString("Province"));
        System.out.println(jItem.getString("Province") + "Province是hjfjfjffjfjjfjf");
        item.setDatetime(jItem.getString("datetime"));
        System.out.println(jItem.getString("datetime") + "datetime是hjfjfjffjfjjfjf");

        item_list.addItem(item);

      }
      System.out.println(item_list.getAllItems().size() + "集合的长度");

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Only the first back event (repeat count 0) acts; returning true for every key consumes all
    // key presses here.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      myDialog.cancel(); // 关闭正在刷新的对话框
      this.finish();
      System.out.println("执行了…………………………………………………………");
    }
    return true;

  }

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

      // An empty personlist still returns a non-null list, so it counts as success and shows an
      // empty ListView.
      return item_list;
    }

    protected void onPreExecute() {
      // Indeterminate and cancelable, so a touch outside can close the dialog while the request
      // keeps running.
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
            // arg2 is the tapped position; baseid is sent under the key "id" and id under
            // "userid".
            String id = item_list.getItem(arg2).getBaseid();
            String userid = item_list.getItem(arg2).getId();
            Intent intent = new Intent(SurroundingList.this, HunterDetail.class);
            intent.putExtra("id", id);
            intent.putExtra("userid", userid);
            startActivity(intent);

          }

        });

      } else {
        Toast.makeText(SurroundingList.this, "获取数据失败，请检查网络连接后重试", Toast.LENGTH_LONG).show();
      }

      // Reached on both branches, so the dialog closes whether or not data arrived.
      myDialog.dismiss(); // 关闭正在刷新的对话框

    }

  }

}

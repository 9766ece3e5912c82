/*
 * Exercises the public browsing screens with data seeded through the test server. It covers the
 * seeker and job lists, both searches with their chained pickers, the detail pages seen by a
 * logged-out visitor, and the error toast each list shows when the network is down.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;

public class BrowseTest extends ScreenTest {

	@Test
	public void theSeekersTabListsTheNewestResumes() throws Exception {
		seeker("13700000001", "张三");
		MainActivity home = open(MainActivity.class);
		click(home, R.id.radio_classicCase);
		Activity all = next(home);
		assertTrue(all instanceof AllContent);
		assertEquals(1, rows(all, R.id.allcontent_listview));
		assertEquals("张三", rowText(all, R.id.allcontent_listview, 0, R.id.name));

		// The second seeker is added after the screen opened. Tapping all_qiu must reload the
		// list, and the newest seeker then comes first.
		photograph(seeker("13700000002", "李四"));
		click(all, R.id.all_qiu);
		Drawable avatar = picture(all, 0);
		// Drawing the same row twice must return the same Drawable object. That shows the picture
		// is kept once loaded rather than fetched again.
		assertSame("a row drawn again shows the picture already loaded", avatar, picture(all, 0));
		assertEquals(2, rows(all, R.id.allcontent_listview));
		clickRow(all, R.id.allcontent_listview, 0);
		Activity detail = next(all);
		assertEquals("李四", text(detail, R.id.pername));
	}

	/**
	 * Builds the row with no convertView and returns the drawable shown in its picture view.
	 */
	private Drawable picture(Activity all, int position) {
		AdapterView<?> list = (AdapterView<?>) all.findViewById(R.id.allcontent_listview);
		return ((ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.iv_content_item)).getDrawable();
	}

	@Test
	public void theJobPostsOpenFromHomeAndFromTheSeekersList() throws Exception {
		company("13700000003", "甲公司");
		MainActivity home = open(MainActivity.class);
		click(home, R.id.iv_thecontent);
		Activity posts = next(home);
		assertTrue(posts instanceof CompanySearch);
		assertEquals("Java开发", rowText(posts, R.id.company_list, 0, R.id.jobname));
		clickRow(posts, R.id.company_list, 0);
		Activity post = next(posts);
		assertEquals("甲公司", text(post, R.id.tv_companyname));
		// The view count reads "1" after this first opening of the post.
		assertEquals("1", text(post, R.id.tv_viewcount));

		Activity all = open(AllContent.class);
		click(all, R.id.all_zhao);
		// The all_zhao tab on AllContent leads to the same job list, with the single post made by
		// company().
		assertEquals(1, rows(next(all), R.id.company_list));
	}

	@Test
	public void searchingJobPostsShowsOnlyTheMatchingOnes() throws Exception {
		String company = company("13700000004", "甲公司");
		String other = account("13700000005", "2");
		// Seeds a second company's post with sortid 2 and other ids. The searches below must leave
		// it out unless their filters match it.
		post("/job/company_add_resume.asp", "id", other, "sortid", "2", "typeid", "5", "areaid", "2", "cityid", "5",
				"jobname", "销售代表", "jobnote", "", "salary", "", "qualification", "", "quantity", "", "workexp", "");
		MainActivity home = open(MainActivity.class);
		click(home, R.id.radio_lawOnline);
		Activity search = next(home);
		click(search, R.id.tv_search);
		// Searching before choosing a type is refused with a toast.
		assertEquals("请选择搜索类型", toast());

		choose(search, R.id.rb1);
		assertEquals("计算机/互联网", text(search, R.id.tv_zhiwei));
		assertEquals("软件工程师", text(search, R.id.tv_hangye));
		// Choosing the first entry in each picker gives these labels, and only the Java开发 post
		// matches them.
		assertEquals("北京,东城区", text(search, R.id.tv_area));
		click(search, R.id.tv_search);
		Activity found = next(search);
		assertTrue(found instanceof CompanySearch);
		assertEquals(1, rows(found, R.id.company_list));
		assertEquals("Java开发", rowText(found, R.id.company_list, 0, R.id.jobname));

		String shown = jobOf(company);
		post("/job/company_add_resume.asp", "id", company, "sortid", "1", "typeid", "1", "areaid", "1", "cityid", "1",
				"jobname", "测试工程师", "jobnote", "", "salary", "", "qualification", "", "quantity", "", "workexp", "");
		// The list is reloaded after a new post was added, and a row is tapped before idling. The
		// opened post must be the one the row was showing, not the one the reload will bring.
		found.findViewById(R.id.com_zhao).performClick();
		clickRow(found, R.id.company_list, 0);
		assertEquals("a row tapped while the reload is under way opens the post it shows", shown,
				shadowOf(found).getNextStartedActivity().getStringExtra("baseid"));

		// a chooser opened twice counts once, one backed out of not at all
		Activity again = open(SousuoCenter.class);
		click(again, R.id.rb1);
		// The second pick, position 1, is the one that stands. With the area picker cancelled, no
		// area filter is added, so the search finds 销售代表, the post made with sortid 2.
		for (int position : new int[] {0, 1}) {
			click(again, R.id.con_et1);
			pick(again, R.id.jobname1_listview, position);
		}
		click(again, R.id.con_et3);
		// Simulates backing out of the area picker by returning RESULT_CANCELED with no data.
		shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		click(again, R.id.tv_search);
		assertEquals("销售代表", rowText(next(again), R.id.company_list, 0, R.id.jobname));
	}

	@Test
	public void theBrowsingListsSayWhenTheNetworkIsDown() throws Exception {
		// Job list address passed to the search screens as their "str" extra. The "state" extra
		// differs between screens.
		String all = "http://jobapp.example/Job/company_list.asp";
		offline(AllContent.class);
		offline(CompanySearch.class, "state", "200", "str", all);
		offline(SearchContent.class, "state", "000", "str", all);
		offline(TheCityArea.class, "id", "1", "name", "北京");
		offline(JobName1.class);
		offline(JobName2.class, "id", "1");
		offline(SurroundingList.class);
		offline(TheArea.class);
		Activity areas = open(TheArea.class);
		// TheArea loads its cities only when a row is tapped. The network is cut after the screen
		// has opened, so only the load started by that tap fails.
		UiThreadNetworkPolicy.offline = true;
		clickRow(areas, R.id.area_listview, 0);
		assertEquals("获取数据失败，请检查网络连接后重试", toast());
	}

	@Test
	public void searchingSeekersShowsOnlyTheMatchingOnes() throws Exception {
		seeker("13700000006", "张三");
		String other = account("13700000007", "1");
		// Seeds a second seeker's resume with sortid 2 and other ids, so it must not match the
		// first-entry choices.
		post("/job/person_center_resume.asp", "id", other, "mobiles", "13700000007", "sortid", "2", "typeid", "5",
				"areaid", "2", "cityid", "5");
		Activity search = open(SousuoCenter.class);
		choose(search, R.id.rb2);
		click(search, R.id.tv_search);
		Activity found = next(search);
		assertTrue(found instanceof SearchContent);
		assertEquals(1, rows(found, R.id.searcontent_listview));
		assertEquals("张三", rowText(found, R.id.searcontent_listview, 0, R.id.name));
		clickRow(found, R.id.searcontent_listview, 0);
		assertEquals("张三", text(next(found), R.id.pername));
	}

	/** Takes the search type, then a position class, an industry and an area through their pickers. */
	private void choose(Activity search, int type) {
		click(search, type);
		click(search, R.id.con_et1);
		pick(search, R.id.jobname1_listview, 0);
		click(search, R.id.con_et2);
		pick(search, R.id.jobname2_listview, 0);
		click(search, R.id.con_et3);
		// The area picker takes two positions, a province and then a city.
		pick(search, R.id.area_listview, 0, 0);
	}

	@Test
	public void aResumesDetailHidesTheContactFromThoseLoggedOut() throws Exception {
		// This detail is opened without any logIn call in the test.
		String person = seeker("13700000008", "王五");
		HunterDetail detail = open(HunterDetail.class, "id", resume(person), "userid", person);
		assertEquals("王五", text(detail, R.id.pername));
		assertEquals("男", text(detail, R.id.tv_sex));
		assertEquals("25", text(detail, R.id.tv_age));
		assertEquals("本科", text(detail, R.id.tv_qualification));
		assertEquals("软件工程师", text(detail, R.id.tv_position_s));
		assertEquals("北京,东城区", text(detail, R.id.tv_Province));
		assertEquals("Java", text(detail, R.id.tv_descriptions));
		assertEquals("1", text(detail, R.id.tv_viewcount));
		// In this state lla_jh is hidden and tv_lianxifangs is shown.
		assertEquals(View.GONE, detail.findViewById(R.id.lla_jh).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_lianxifangs).getVisibility());

		click(detail, R.id.line_sendmessage);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The message button opens an SMS compose intent addressed to the seeker's own number.
		assertEquals("smsto:13700000008", sms.getDataString());
	}

	@Test
	public void aJobPostsDetailShowsThePostAndItsCompany() throws Exception {
		String company = company("13700000009", "甲公司");
		Activity detail = open(CompanyContent.class, "id", company, "baseid", jobOf(company));
		assertEquals("Java开发", text(detail, R.id.tv_jobname));
		assertEquals("甲公司", text(detail, R.id.tv_companyname));
		assertEquals("三年经验", text(detail, R.id.tv_jobnote));
		assertEquals("甲公司简介", text(detail, R.id.tv_companycontent));
		assertEquals("北京 东城区", text(detail, R.id.tv_province));
		// Every field of the post and its company's introduction must be shown, and tv_tishi must
		// be visible.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_tishi).getVisibility());
	}
}

/*
 * Drives the company side of the app: the management centre, the posting form, the posted-jobs
 * list, company information, delivered and followed resumes, invitations, the points page, and the
 * guards for strangers and lost networks. Most tests create the data through the test server's
 * helpers and log in with role "2" before opening a screen. The asserts then read labels, toasts
 * and list rows.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CompanyTest extends ScreenTest {

	@Test
	public void theCompanyCentreOpensEachRow() throws Exception {
		logIn("13500000001", company("13500000001", "甲公司"), "2");
		Activity centre = open(CompanyManagerCenter.class);
		// rows and screens are matched by index. Tapping rows[i] must open an activity of class
		// screens[i].
		int[] rows = {R.id.fabuzhaopin, R.id.rel4, R.id.rel1, R.id.rel2, R.id.rel5, R.id.rel6, R.id.rel7};
		Class<?>[] screens = {Fabuzhaopin.class, Yifabu.class, CompanyName.class, CompanyPic.class, Comjifen.class,
				RecentlyJianli.class, GuanzhuPer.class};
		for (int i = 0; i < rows.length; i++) {
			click(centre, rows[i]);
			assertEquals(screens[i], next(centre).getClass());
		}
	}

	@Test
	public void aJobPostedThroughTheFormIsBrowsedAndFound() throws Exception {
		logIn("13500000002", account("13500000002", "2"), "2");
		Activity form = open(Fabuzhaopin.class);
		click(form, R.id.rrel1);
		// Position 1 in the first picker is the category that the later search finds with
		// sortid=2.
		pick(form, R.id.jobname1_listview, 1);
		click(form, R.id.zhiye);
		pick(form, R.id.jobname2_listview, 0);
		click(form, R.id.fabu_rel6);
		// Province position 2 and city position 1 give the label 广东,深圳 asserted below.
		pick(form, R.id.area_listview, 2, 1);
		click(form, R.id.tv_salary);
		// Row 4 of the salary picker is "3000-5000", the fifth entry of Salary's options.
		pick(form, R.id.xueli_listview, 4);
		click(form, R.id.tv_xueli);
		pick(form, R.id.xueli_listview, 3);
		click(form, R.id.tv_exp);
		pick(form, R.id.jt_listview, 1);
		click(form, R.id.tv_jobname);
		// The job name, the number of openings and the note are entered through text dialogs, not
		// pickers.
		answerDialog("销售代表");
		click(form, R.id.fabu_rel4);
		answerDialog("3");
		click(form, R.id.tv_note);
		answerDialog("能出差");
		assertEquals("3000-5000", text(form, R.id.tv_salary));
		assertEquals("广东,深圳", text(form, R.id.tv_fabu_area));
		click(form, R.id.tv_fabu);
		assertEquals("发布成功", toast());

		// company_index lists the new post first. The sortid=2 list must hold exactly this one
		// post.
		Activity all = open(CompanySearch.class, "state", "200", "str", "http://jobapp.example/Job/company_index.asp");
		assertEquals("销售代表", rowText(all, R.id.company_list, 0, R.id.jobname));
		Activity found = open(CompanySearch.class, "state", "100", "str", "http://jobapp.example/Job/company_list.asp?sortid=2");
		assertEquals(1, rows(found, R.id.company_list));
		clickRow(found, R.id.company_list, 0);
		Activity post = next(found);
		assertEquals("3000-5000", text(post, R.id.tv_salary));
		assertEquals("大专", text(post, R.id.tv_qualification));
		assertEquals("3", text(post, R.id.tv_quantity));
		assertEquals("能出差", text(post, R.id.tv_jobnote));
	}

	@Test
	public void myPostedJobsOpenAndADeletedOneLeavesTheList() throws Exception {
		String company = company("13500000003", "甲公司");
		logIn("13500000003", company, "2");
		Activity list = open(Yifabu.class);
		assertEquals("Java开发", rowText(list, R.id.yifabu_list, 0, R.id.yifabujobname));
		clickRow(list, R.id.yifabu_list, 0);
		assertEquals("甲公司", text(next(list), R.id.tv_companyname));

		AdapterView<?> posts = (AdapterView<?>) list.findViewById(R.id.yifabu_list);
		// Long-pressing the first row opens a confirmation dialog, and its positive button deletes
		// the post.
		posts.getOnItemLongClickListener().onItemLongClick(posts, posts.getAdapter().getView(0, null, posts), 0, 0);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the reload after the delete finish before the row count is read.
		idle();
		assertEquals(0, rows(list, R.id.yifabu_list));
	}

	@Test
	public void companyInformationIsEditedAndCollected() throws Exception {
		company("13500000004", "甲公司");
		String company = account("13500000005", "2");
		logIn("13500000005", company, "2");
		Activity info = open(CompanyName.class);
		click(info, R.id.tv_addname);
		answerDialog("乙公司");
		click(info, R.id.tv_addper);
		answerDialog("李经理");
		click(info, R.id.commit);
		// After the commit, a fresh CompanyName screen must show the stored name and contact.
		assertEquals("添加成功", toast());
		Activity stored = open(CompanyName.class);
		assertEquals("乙公司", text(stored, R.id.tv_name2));
		assertEquals("李经理", text(stored, R.id.tv_per2));

		click(stored, R.id.cn_rel0);
		answerDialog("丙公司");
		// Collecting by a name that no company has fails. Collecting 甲公司, made by company() above,
		// copies its name and its introduction.
		assertEquals("采集失败", toast());
		click(stored, R.id.cn_rel0);
		answerDialog("甲公司");
		assertEquals("采集成功", toast());
		Activity collected = open(CompanyName.class);
		assertEquals("甲公司", text(collected, R.id.tv_name2));
		assertEquals("甲公司简介", text(collected, R.id.tv_content2));
	}

	@Test
	public void deliveredResumesOpenWithInviteAndFollow() throws Exception {
		String company = company("13500000006", "甲公司");
		String person = seeker("13500000007", "张三");
		// Seeds a resume for the seeker with typeid 2 before delivering it to the company's post.
		post("/job/person_center_resume.asp", "id", person, "mobiles", "13500000007", "sortid", "1", "typeid", "2",
				"areaid", "1", "cityid", "1");
		post("/job/person_toudi_resume.asp", "userid", person, "baseid", resume(person), "id", company, "combaseid",
				jobOf(company));
		logIn("13500000006", company, "2");
		Activity list = open(RecentlyJianli.class);
		assertEquals("张三", rowText(list, R.id.recent_listview, 0, R.id.name1));
		clickRow(list, R.id.recent_listview, 0);
		Activity detail = next(list);
		assertTrue(detail instanceof RecentlyJianliDetail);
		assertEquals("张三", text(detail, R.id.pername));
		click(detail, R.id.image_invite);
		// The invite button on a delivered resume opens SendWritter.
		assertTrue(next(detail) instanceof SendWritter);
		click(detail, R.id.line_guanzhu);
		assertEquals("关注该简历成功", toast());
		// The followed list shows the job name 网页设计 for this resume.
		assertEquals("网页设计", rowText(open(GuanzhuPer.class), R.id.guanzhuper_listview, 0, R.id.job_name22));
	}

	@Test
	public void aCompanyFollowsAResumeOnceAndAPersonIsRefused() throws Exception {
		String company = company("13500000008", "甲公司");
		String person = seeker("13500000009", "张三");
		logIn("13500000008", company, "2");
		Activity detail = open(HunterDetail.class, "id", resume(person), "userid", person);
		click(detail, R.id.line_guanzhu);
		assertEquals("关注该简历成功", toast());
		click(detail, R.id.line_guanzhu);
		// A second follow of the same resume is refused.
		assertEquals("您已经关注过该简历", toast());

		Activity followed = open(GuanzhuPer.class);
		assertEquals("张三", rowText(followed, R.id.guanzhuper_listview, 0, R.id.name2));
		clickRow(followed, R.id.guanzhuper_listview, 0);
		assertEquals("张三", text(next(followed), R.id.pername));

		// The user changes to a person while the detail stays open. The next follow is refused, so
		// the role is checked at the moment of the tap.
		logIn("13500000009", person, "1");
		click(detail, R.id.line_guanzhu);
		assertEquals("您好，个人用户无法关注简历", toast());
	}

	@Test
	public void anInvitationReachesTheSeeker() throws Exception {
		String company = company("13500000010", "甲公司");
		String person = seeker("13500000011", "张三");
		Activity detail = open(HunterDetail.class, "id", resume(person), "userid", person);
		click(detail, R.id.image_invite);
		// Inviting while logged out shows a toast and opens Login.
		assertEquals("您尚未登陆", toast());
		assertTrue(next(detail) instanceof Login);

		logIn("13500000010", company, "2");
		click(detail, R.id.image_invite);
		Activity writer = next(detail);
		click(writer, R.id.bt_sendWritter);
		// An empty message is refused. A sent one must appear in the seeker's received list,
		// fetched directly from the server.
		assertEquals("内容不能为空", toast());
		type(writer, R.id.et_content, "请来面试");
		click(writer, R.id.bt_sendWritter);
		assertEquals("发送成功！", toast());
		assertTrue(post("/job/person_spend_list.asp", "id", person).contains("请来面试"));
	}

	@Test
	public void theCompanysScreensTurnAwayStrangersAndSayWhenTheNetworkIsDown() throws Exception {
		// Opened without a login, these screens finish at once.
		assertTrue(stranger(GuanzhuPer.class).isFinishing());
		assertTrue(stranger(RecentlyJianli.class).isFinishing());
		logIn("13500000013", company("13500000013", "甲公司"), "2");
		for (Class<? extends Activity> screen : List.of(RecentlyJianli.class, Yifabu.class, GuanzhuPer.class)) {
			offline(screen);
		}
		// Comjifen must also finish when its data cannot be loaded.
		assertTrue(offline(Comjifen.class).isFinishing());
	}

	@Test
	public void aReusedRowShowsNoPictureOfThePersonBefore() throws Exception {
		String company = company("13500000014", "甲公司");
		String job = jobOf(company);
		logIn("13500000014", company, "2");
		// Two seekers, and only 有照 gets a photo. Both deliver to the company's post and are
		// followed, so they appear in both lists.
		for (String[] person : new String[][] {{"13500000015", "有照"}, {"13500000016", "无照"}}) {
			String id = seeker(person[0], person[1]);
			if (person[1].equals("有照")) {
				photograph(id);
			}
			post("/job/person_toudi_resume.asp", "userid", id, "baseid", resume(id), "id", company, "combaseid", job);
			click(open(HunterDetail.class, "id", resume(id), "userid", id), R.id.line_guanzhu);
		}
		// The picture views in the two lists have different ids, so each list gets its own row and
		// picture ids.
		reuseRow(open(GuanzhuPer.class), R.id.guanzhuper_listview, R.id.name2, R.id.iv_content_item2);
		reuseRow(open(RecentlyJianli.class), R.id.recent_listview, R.id.name1, R.id.iv_content_item1);
	}

	/** Draws the pictured person's row, then reuses that row for the other person. */
	private void reuseRow(Activity screen, int listId, int nameId, int pictureId) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		// Finds the pictured person's position from the name in row 0. The other person is then at
		// 1 - pictured, for example row 1 when 有照 is row 0.
		int pictured = rowText(screen, listId, 0, nameId).equals("有照") ? 0 : 1;
		View row = list.getAdapter().getView(pictured, null, list);
		assertNotNull(((ImageView) row.findViewById(pictureId)).getDrawable());
		// Passes the pictured row back in as convertView for the other person. The adapter must
		// clear the old picture, not just leave it in place.
		list.getAdapter().getView(1 - pictured, row, list);
		assertNull(((ImageView) row.findViewById(pictureId)).getDrawable());
	}

	@Test
	public void theCompanysPointsCountTodayAndYesterday() throws Exception {
		// The company is created with the server's date set one day (86400000 ms) earlier. Its
		// post therefore counts for yesterday, and the login below counts for today.
		server.today = new Date(System.currentTimeMillis() - 86400000L);
		company("13500000012", "甲公司");
		server.today = new Date();
		Activity login = open(Login.class);
		type(login, R.id.et_userName, "13500000012");
		type(login, R.id.et_userPwd, "1234");
		click(login, R.id.btn_onTimeLogin);
		Activity centre = next(login);
		click(centre, R.id.rel5);
		Activity points = next(centre);
		assertEquals("4", text(points, R.id.total_jife));
		assertEquals("今天送2积分\n原因：登录账户1次，发布招聘信息0次", text(points, R.id.tv_today));
		// Each day earns 2 points, one for the login today and one for the post yesterday, so the
		// total is 2 + 2 = 4.
		assertEquals("昨天送2积分\n原因：登录账户0次，发布招聘信息1次", text(points, R.id.ytv));
	}
}

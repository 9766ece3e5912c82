/*
 * Follows a job seeker through the app, as a person or as the company they deal with. The flows
 * are delivering a resume and following a company from a job post, the person centre and its rows,
 * adding, editing and deleting resumes through the pickers, reading and answering a company's
 * letter, editing the profile and the points screen. Each test seeds companies and persons through
 * ScreenTest's helpers and stores a login with code 1 for a person or 2 for a company. It then
 * checks toasts, view texts and which screen each click starts. One test opens the seeker screens
 * with no login and with the network off, to check how each refuses or reports the failure.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;

public class SeekerTest extends ScreenTest {

	@Test
	public void aPersonDeliversAResumeOnceAndACompanyIsRefused() throws Exception {
		String company = company("13600000001", "甲公司");
		String person = seeker("13600000002", "张三");
		logIn("13600000002", person, "1");
		// The post screen takes the company's id and the job post's id as extras.
		Activity post = open(CompanyContent.class, "id", company, "baseid", jobOf(company));
		click(post, R.id.iv_toudi);
		Activity mine = next(post);
		assertTrue(mine instanceof JianlisActivity);
		clickRow(mine, R.id.jianli_listview, 0);
		Activity resume = next(mine);
		// Reached through the deliver flow, the resume view shows its deliver button.
		assertEquals(View.VISIBLE, resume.findViewById(R.id.tv_toudi).getVisibility());
		click(resume, R.id.tv_toudi);
		assertEquals("简历投递成功", toast());
		// A second delivery of the same resume to the same post is refused with a toast.
		click(resume, R.id.tv_toudi);
		assertEquals("您已投递，请勿重复操作", toast());

		logIn("13600000001", company, "2");
		click(post, R.id.iv_toudi);
		// The login was switched to the company without reopening the post, so the deliver button
		// must read the stored login on every click.
		assertEquals("您好，企业用户无法投递简历", toast());
	}

	@Test
	public void aPersonFollowsACompanysPostOnce() throws Exception {
		String company = company("13600000003", "甲公司");
		logIn("13600000004", seeker("13600000004", "张三"), "1");
		Activity post = open(CompanyContent.class, "id", company, "baseid", jobOf(company));
		click(post, R.id.line_guanzhu);
		assertEquals("关注该企业成功", toast());
		click(post, R.id.line_guanzhu);
		assertEquals("您已经关注过该企业", toast());
	}

	@Test
	public void thePersonCentreShowsTheProfileAndOpensEachRow() throws Exception {
		assertTrue(open(PerManageCenter.class).isFinishing());
		assertEquals("登陆信息有误", toast());
		logIn("13600000099", "999", "1");
		assertTrue("an account the server does not know", open(PerManageCenter.class).isFinishing());
		// An id the server does not know is handled like a failed load: the centre finishes with
		// the network-failure toast instead of the login-error one.
		assertEquals("获取数据失败，请检查网络连接后重试", toast());

		String person = seeker("13600000005", "张三");
		logIn("13600000005", person, "1");
		Activity centre = open(PerManageCenter.class);
		assertEquals("张三", text(centre, R.id.name));
		assertEquals("男", text(centre, R.id.per_sex));
		assertEquals("25", text(centre, R.id.per_age));
		assertEquals("2", text(centre, R.id.per_jifen));
		// The letters badge stays hidden while there are no letters.
		assertEquals(View.GONE, centre.findViewById(R.id.per_lett).getVisibility());
		// rows and screens are parallel arrays: clicking rows[i] must start exactly screens[i],
		// and next takes each start off the queue so the loop stays in step.
		int[] rows = {R.id.rel1, R.id.rel2, R.id.rel5, R.id.rel44, R.id.rel4, R.id.rel3, R.id.top_add_jianli};
		Class<?>[] screens = {Ziliaoxiugai2.class, ManageJianliActivity.class, Perjifen.class, Postedjianli.class,
				GuanzhuCompany.class, Invite.class, AddJianli.class};
		for (int i = 0; i < rows.length; i++) {
			click(centre, rows[i]);
			assertEquals(screens[i], next(centre).getClass());
		}
	}

	@Test
	public void aResumeIsAddedThroughThePickers() throws Exception {
		// A bare account with no resume, so the saved resume is the only row afterwards.
		String person = account("13600000006", "1");
		logIn("13600000006", person, "1");
		Activity centre = open(PerManageCenter.class);
		click(centre, R.id.top_add_jianli);
		Activity add = next(centre);
		click(add, R.id.con_et1);
		pick(add, R.id.jobname1_listview, 0);
		click(add, R.id.con_et2);
		pick(add, R.id.jobname2_listview, 1);
		click(add, R.id.con_et3);
		// Two positions: row 1 of the area list, then row 0 of the second-level list, which
		// together give the area text checked below.
		pick(add, R.id.area_listview, 1, 0);
		click(add, R.id.addDegree);
		pick(add, R.id.xueli_listview, 4);
		click(add, R.id.addYears);
		pick(add, R.id.jt_listview, 2);
		assertEquals("网页设计", text(add, R.id.tv_hangye));
		assertEquals("上海,黄浦区", text(add, R.id.tv_area));
		assertEquals("本科", text(add, R.id.addDegree));
		click(add, R.id.save);
		// Saving without contact details is refused; lianxi is clicked before the number is typed
		// into et3.
		assertEquals("请填写联系方式", toast());

		click(add, R.id.lianxi);
		type(add, R.id.et3, "13600000006");
		click(add, R.id.save);
		assertEquals("保存成功", toast());
		// A successful save goes on to the resume list.
		Activity list = next(add);
		assertEquals(1, rows(list, R.id.managejianli_listview));
		assertEquals("网页设计", rowText(list, R.id.managejianli_listview, 0, R.id.jianliitem_jobname1));
		click(list, R.id.mana_add);
		assertTrue(next(list) instanceof AddJianli);
	}

	@Test
	public void myResumesAreViewedEditedAndDeleted() throws Exception {
		logIn("13600000007", seeker("13600000007", "张三"), "1");
		Activity list = open(ManageJianliActivity.class);
		clickRow(list, R.id.managejianli_listview, 0);
		Activity view = next(list);
		// Viewed from the manage list, line_right is hidden.
		assertEquals(View.GONE, view.findViewById(R.id.line_right).getVisibility());
		assertEquals("Java", text(view, R.id.tv_jineng));

		// bianji and delete are views inside the row, clicked on a row view built by the adapter.
		clickInRow(list, R.id.managejianli_listview, 0, R.id.bianji);
		Activity edit = next(list);
		assertEquals("13600000007", text(edit, R.id.et3));
		assertEquals("计算机/互联网", text(edit, R.id.tv_zhiwei));
		type(edit, R.id.et1, "Java, SQL");
		click(edit, R.id.save);
		assertEquals("保存成功", toast());
		// The edit is checked on a newly opened list, which loads the resumes from the server
		// again.
		assertEquals("Java, SQL", rowText(open(ManageJianliActivity.class), R.id.managejianli_listview, 0,
				R.id.jianli_descriptions1));

		// delete is clicked in the original list's row; a newly opened list then shows that the
		// server has none left.
		clickInRow(list, R.id.managejianli_listview, 0, R.id.delete);
		assertEquals("删除成功", toast());
		assertEquals(0, rows(open(ManageJianliActivity.class), R.id.managejianli_listview));
	}

	@Test
	public void theSeekersScreensTurnAwayStrangersAndSayWhenTheNetworkIsDown() throws Exception {
		stranger(GuanzhuCompany.class);
		for (Class<? extends Activity> screen : List.of(JianlisActivity.class, JianliEditActivity.class,
				ManageJianliActivity.class, ManageJianliDetail.class, Invite.class, Postedjianli.class)) {
			// GuanzhuCompany only has to show the login-error toast, while each of these must also
			// start Login; all of them get the same extras.
			assertTrue(screen.getSimpleName(), next(stranger(screen, "comid", "1", "baseid", "1", "id", "1")) instanceof Login);
		}

		String person = seeker("13600000014", "张三");
		logIn("13600000014", person, "1");
		for (Class<? extends Activity> screen : List.of(JianlisActivity.class, JianliEditActivity.class,
				ManageJianliActivity.class, GuanzhuCompany.class, Invite.class, Postedjianli.class)) {
			offline(screen, "comid", "1", "baseid", "1");
		}
		// Perjifen also finishes when its load fails.
		assertTrue(offline(Perjifen.class).isFinishing());
		Activity edit = open(ManageJianliDetail.class, "id", resume(person));
		// Set on the flag directly rather than through offline(), so it stays on for the save;
		// startServer turns it off before the next test.
		UiThreadNetworkPolicy.offline = true;
		click(edit, R.id.save);
		assertEquals("提交失败", toast());
	}

	@Test
	public void deliveredResumesAndFollowedCompaniesOpenTheirPosts() throws Exception {
		String company = company("13600000008", "甲公司");
		String person = seeker("13600000009", "张三");
		String job = jobOf(company);
		// Delivery and follow are posted straight to the server, so this test only checks the two
		// lists and where their rows lead.
		post("/job/person_toudi_resume.asp", "userid", person, "baseid", resume(person), "id", company, "combaseid", job);
		post("/job/person_guanzhu.asp", "userid", person, "id", company, "baseid", job);
		logIn("13600000009", person, "1");
		Activity centre = open(PerManageCenter.class);

		click(centre, R.id.rel44);
		Activity delivered = next(centre);
		assertEquals("甲公司", rowText(delivered, R.id.posted_listview, 0, R.id.companyname));
		clickRow(delivered, R.id.posted_listview, 0);
		// A row opens the post screen, whose job name is the one company() posted.
		assertEquals("Java开发", text(next(delivered), R.id.tv_jobname));

		click(centre, R.id.rel4);
		Activity followed = next(centre);
		assertEquals("甲公司", rowText(followed, R.id.guanzhucompany_list, 0, R.id.guanzhu_jobname));
		clickRow(followed, R.id.guanzhucompany_list, 0);
		assertEquals("Java开发", text(next(followed), R.id.tv_jobname));
	}

	@Test
	public void aCompanysLetterIsReadAndAnswered() throws Exception {
		String company = company("13600000010", "甲公司");
		String person = seeker("13600000011", "张三");
		logIn("13600000010", company, "2");
		// The company, logged in with code 2, writes to the person's id.
		Activity writer = open(SendWritter.class, "userid", person);
		type(writer, R.id.et_content, "请来面试");
		click(writer, R.id.bt_sendWritter);
		assertEquals("发送成功！", toast());

		logIn("13600000011", person, "1");
		Activity centre = open(PerManageCenter.class);
		// The badge shows 1 for the one letter, and it is gone once the letter has been opened and
		// answered.
		assertEquals("1", text(centre, R.id.per_lett));
		assertEquals(View.VISIBLE, centre.findViewById(R.id.per_lett).getVisibility());
		click(centre, R.id.rel3);
		Activity letters = next(centre);
		assertEquals("请来面试", rowText(letters, R.id.invite_list, 0, R.id.InfoContent));
		clickRow(letters, R.id.invite_list, 0);
		Activity letter = next(letters);
		assertEquals("甲公司", text(letter, R.id.companyname));
		assertEquals("请来面试", text(letter, R.id.InfoContent));
		click(letter, R.id.tv_huifu);
		// The reply dialog holds the mytalkedit field, which answerDialog fills and confirms.
		answerDialog("好的");
		assertEquals("发送成功！", toast());
		assertEquals(View.GONE, open(PerManageCenter.class).findViewById(R.id.per_lett).getVisibility());
	}

	@Test
	public void theProfileIsEdited() throws Exception {
		assertTrue(open(Ziliaoxiugai2.class, "name", "", "age", "").isFinishing());
		assertEquals("登陆信息有误", toast());
		logIn("13600000099", "999", "1");
		assertTrue("an account the server does not know", open(Ziliaoxiugai2.class, "name", "", "age", "").isFinishing());
		assertEquals("获取数据失败，请检查网络连接后重试", toast());

		String person = seeker("13600000012", "张三");
		logIn("13600000012", person, "1");
		Activity centre = open(PerManageCenter.class);
		click(centre, R.id.rel1);
		Activity profile = next(centre);
		assertEquals("张三", text(profile, R.id.xiugai_name));
		click(profile, R.id.xiugai_name);
		answerDialog("张小三");
		click(profile, R.id.rel3);
		answerDialog("30");
		click(profile, R.id.rel44);
		answerDialog("new@mail.example");
		((Spinner) profile.findViewById(R.id.youdi_spinner)).setSelection(1);
		idle();
		click(profile, R.id.bt_reg12);
		assertEquals("添加成功", toast());
		// Saving goes on to a screen with the centre's fields, which show the new values.
		Activity updated = next(profile);
		assertEquals("张小三", text(updated, R.id.name));
		assertEquals("30", text(updated, R.id.per_age));
		assertEquals("女", text(updated, R.id.per_sex));
	}

	@Test
	public void myPointsCountTodaysLoginsAndResumes() throws Exception {
		seeker("13600000013", "张三");
		Activity login = open(Login.class);
		type(login, R.id.et_userName, "13600000013");
		type(login, R.id.et_userPwd, "1234");
		// Logging in through the Login screen rather than logIn() is what adds a login to today's
		// points: the earlier centre test, which skips it, shows 2, while this one shows 4.
		click(login, R.id.btn_onTimeLogin);
		Activity centre = next(login);
		click(centre, R.id.rel5);
		Activity points = next(centre);
		assertEquals("4", text(points, R.id.total_jife));
		assertEquals("今天送4积分\n原因：登录账户1次，发表求职简历1次", text(points, R.id.tv_today));
	}
}

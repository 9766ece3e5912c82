/*
 * Runs the registration and login screens against the test server, checking toasts, the stored
 * "code" preference, and which screen opens next. The user type decides the stored code: "1" for a
 * person and "2" for a company. The code also selects the centre that opens, PerManageCenter for
 * "1" and CompanyManagerCenter for "2".
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class AccountTest extends ScreenTest {

	@Test
	public void personRegistersWithTheSmsCode() {
		MainActivity home = open(MainActivity.class);
		click(home, R.id.register);
		Activity register = next(home);
		type(register, R.id.et_common_username, "13800000001");
		// Asks for an SMS code for a new number. The correct code is later read back with
		// server.sms.
		click(register, R.id.bt_user_cade);
		assertEquals("获取验证码成功，请注意查收！", toast());

		type(register, R.id.et_common_password, "wrong");
		click(register, R.id.bt_common_reg);
		assertEquals("您输入的验证码不对，请重新输入！", toast());

		type(register, R.id.et_common_password, server.sms("13800000001"));
		click(register, R.id.bt_common_reg);
		assertEquals("注册成功", toast());
		assertEquals("1", pref("code"));
		assertTrue(next(register) instanceof PerManageCenter);

		// Asking for a code again for the number just registered is refused as already registered.
		click(register, R.id.bt_user_cade);
		assertEquals("此号码已经注册请更换号码！", toast());
	}

	@Test
	public void companyRegistersAndCountsAsLoggedIn() {
		Activity register = open(Register.class);
		click(register, R.id.tv_lawyer_register);
		type(register, R.id.et12_username, "13800000002");
		click(register, R.id.bt_law_cade);
		type(register, R.id.et12_password, server.sms("13800000002"));
		click(register, R.id.bt_reg);
		assertEquals("企业用户注册成功", toast());
		assertEquals("2", pref("code"));
		Activity centre = next(register);
		assertTrue(centre instanceof CompanyManagerCenter);
		// Tapping this tab from the centre opens CompanyManagerCenter again, so the new company is
		// treated as logged in without a separate login.
		click(centre, R.id.radio_legalAdviser);
		assertTrue(next(centre) instanceof CompanyManagerCenter);
	}

	@Test
	public void logsInAsPersonOrCompany() throws Exception {
		// Creates a person ("1") and a company ("2"). The later asserts show that both log in with
		// password 1234.
		account("13800000003", "1");
		account("13800000004", "2");
		Activity login = open(Login.class);
		click(login, R.id.btn_onTimeLogin);
		assertEquals("请输入完整信息", toast());

		type(login, R.id.et_userName, "13800000003");
		type(login, R.id.et_userPwd, "9999");
		click(login, R.id.btn_onTimeLogin);
		assertEquals("登陆失败", toast());

		type(login, R.id.et_userPwd, "1234");
		click(login, R.id.btn_onTimeLogin);
		assertEquals("普通用户登陆成功", toast());
		// The login request path must carry no query string, so the password travels only in the
		// posted form.
		assertEquals("the password travels in the form, not the address", "/job/person_Login.asp", server.lastUri());
		assertEquals("1", pref("code"));
		assertTrue(next(login) instanceof PerManageCenter);

		type(login, R.id.et_userName, "13800000004");
		click(login, R.id.btn_onTimeLogin);
		assertEquals("企业用户登陆成功！", toast());
		assertEquals("2", pref("code"));
		assertTrue(next(login) instanceof CompanyManagerCenter);
	}
}

/*
 * Covers the More screen and what it leads to: sharing by SMS, the logout rows, the discover and
 * nearby screens, and some screens opened straight from their intents. Two test classes supply
 * what the phone would. Contacts is a content provider installed under the contacts authority; it
 * answers the contact pick and the phone-number lookup. Beijing is a Geocoder shadow, switched on
 * for one test, that names a city for one fixed coordinate. Each test seeds the server through
 * ScreenTest, then checks toasts, list rows and which screen opens next.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;

import com.project.huntingjob.util.LocationUtils;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends ScreenTest {

	@Test
	public void moreOpensAboutAndThePointsRules() {
		MainActivity home = open(MainActivity.class);
		click(home, R.id.radio_center);
		Activity more = next(home);
		click(more, R.id.rel3_ab);
		Activity about = next(more);
		assertTrue(about instanceof About);
		// The about screen's finish view closes it, while the More screen stays open for the next
		// click.
		click(about, R.id.jifen_tv_finish);
		assertTrue(about.isFinishing());
		click(more, R.id.rel11);
		assertTrue(next(more) instanceof Jifenguize);
	}

	/** The phone's contacts: one person, 李四, with one number. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any URI under the phone-data table gets the number cursor; every other URI,
			// including the picked contact's, gets the contact row.
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DATA1});
				// The number is returned only when the selection is exactly this string. A lookup
				// by any other id, or written with other spacing, gets an empty cursor.
				if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7").equals(selection)) {
					phones.addRow(new Object[] {"13400000009"});
				}
				return phones;
			}
			MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
			// Id 7 is the contact the test hands back from the picker, and the same id that the
			// phone query checks for.
			contact.addRow(new Object[] {"7", "李四", "1"});
			return contact;
		}

		/**
		 * Only query answers anything; the other operations return null or zero.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void sharingSendsAnSmsToAPickedContact() {
		// Registers Contacts under ContactsContract.AUTHORITY, so the screen's queries to contact
		// URIs reach it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Activity share = open(Fenxiang.class);
		type(share, R.id.message, "一起来找工作");
		click(share, R.id.send);
		// A message with no number must be refused with a toast before any SMS is sent.
		assertEquals("电话号码不能为空", toast());

		click(share, R.id.btnContact);
		Intent picker = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// Hands back contact 7's URI as the picker would; the screen must then look up that
		// contact's number and fill the phone field with it.
		shadowOf(share).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		idle();
		assertEquals("13400000009", text(share, R.id.edtPhoneNo));
		click(share, R.id.send);
		assertEquals("发送信息成功", toast());
		// The SmsManager shadow records the last text sent, which proves the message went to the
		// picked number.
		assertEquals("13400000009", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void eachLogoutClearsTheLoginAndOpensTheStartScreen() throws Exception {
		String person = seeker("13400000001", "张三");
		String company = company("13400000002", "甲公司");
		logIn("13400000001", person, "1");
		// Logs in again before each logout row, from More, the person centre and the company
		// centre, so every logout has a login to clear.
		logOut(open(More.class), R.id.rel4_zhuxiao);
		logIn("13400000001", person, "1");
		logOut(open(PerManageCenter.class), R.id.rel6);
		logIn("13400000002", company, "2");
		logOut(open(CompanyManagerCenter.class), R.id.rel8);

		MainActivity home = open(MainActivity.class);
		click(home, R.id.radio_legalAdviser);
		Activity login = next(home);
		assertTrue(login instanceof Login);
		type(login, R.id.et_userName, "13400000002");
		type(login, R.id.et_userPwd, "1234");
		click(login, R.id.btn_onTimeLogin);
		// With the company now logged in, the same tab must lead to the company centre.
		click(home, R.id.radio_legalAdviser);
		next(login);
		assertTrue(next(home) instanceof CompanyManagerCenter);
	}

	private void logOut(Activity centre, int row) {
		click(centre, row);
		// pref gives "0" both for a stored 0 and for a missing key, so this holds whether logout
		// resets the code or removes it.
		assertEquals("0", pref("code"));
		assertTrue(next(centre) instanceof MainActivity);
		// The centre must finish itself, not only start the start screen.
		assertTrue(centre.isFinishing());
	}

	@Test
	public void theDiscoverScreenOpensTheSearch() {
		Activity discover = open(HuntingJobActivity.class);
		click(discover, R.id.main_select);
		assertTrue(next(discover) instanceof SousuoCenter);
	}

	/** The phone's geocoder, which places 39.9, 116.4 in 北京市. */
	@Implements(Geocoder.class)
	public static class Beijing {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			// Exact comparison with the coordinates the test sets; any other point gets an address
			// whose locality is null.
			address.setLocality(latitude == 39.9 && longitude == 116.4 ? "北京市" : null);
			// Always a single address, whatever max asks for.
			return List.of(address);
		}
	}

	@Test
	@Config(shadows = Beijing.class)
	public void nearbySeekersAreThoseInTheCityThePhoneIsIn() throws Exception {
		seeker("13400000003", "张三");
		String other = account("13400000004", "1");
		// A second person whose resume is in area 2, city 5, away from the first seeker's area 1,
		// city 1, so the nearby list has someone to leave out.
		post("/job/person_center_resume.asp", "id", other, "mobiles", "13400000004", "areaid", "2", "cityid", "5");
		LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		// Sets the network provider's last fix to the coordinates that Beijing recognises.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// LocationUtils.cityName is static and outlives a single test, so it is reset before the
		// screen opens.
		LocationUtils.cityName = "";

		Activity nearby = open(SurroundingList.class);
		assertTrue(ShadowToast.showedToast("当前位于：北京市"));
		// Only the first seeker is listed; the one in area 2 is left out.
		assertEquals(1, rows(nearby, R.id.surrcompany_list));
		assertEquals("张三", rowText(nearby, R.id.surrcompany_list, 0, R.id.name));
	}

	@Test
	public void anAreasCitiesAndMyResumesOpenByTheirIntents() throws Exception {
		Activity cities = open(TheCityArea.class, "id", "2", "name", "上海");
		// The area's id and name come in as extras, and the list then holds that area's cities
		// from the server: three for area 2.
		assertEquals(3, rows(cities, R.id.areacity_listview));
		assertEquals("徐汇区", rowText(cities, R.id.areacity_listview, 1, R.id.area));

		logIn("13400000005", seeker("13400000005", "张三"), "1");
		Activity mine = open(JianliEditActivity.class);
		// Row 0 is the one resume that seeker() created, whose descriptions field is Java.
		clickRow(mine, R.id.jianli_listview, 0);
		assertEquals("Java", text(next(mine), R.id.tv_jineng));

		Activity shell = open(JobHunter.class);
		// The shell screen's finish view closes it.
		click(shell, R.id.select_tv_finish);
		assertTrue(shell.isFinishing());
	}
}

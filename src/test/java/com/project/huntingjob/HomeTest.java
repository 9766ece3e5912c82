/*
 * Drives the start screen and two picture uploads through ScreenTest's helpers against the
 * job-site server that the base class starts for every test. Each test first seeds accounts over
 * HTTP, then opens MainActivity or a centre screen, acts on its views and follows each started
 * screen with next(). The two picture tests share choosePicture, which answers the screen's
 * ACTION_GET_CONTENT request with a content URI backed by a real PNG. That lets the screen's
 * upload run from the chosen picture to the server's reply.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class HomeTest extends ScreenTest {

	@Test
	public void showsTheSeekersWithResumesAndTheJobCount() throws Exception {
		seeker("13900000001", "张三");
		seeker("13900000002", "李四");
		// A bare person account with no resume and a company with one post: the grid must list
		// only the two seekers with resumes, and the job count reads 1 from the company's single
		// post.
		account("13900000003", "1");
		company("13900000004", "甲公司");
		MainActivity home = open(MainActivity.class);
		assertEquals("1", text(home, R.id.tv_jobcount));
		assertEquals(2, rows(home, R.id.gridview));
		// Row 0 opens the seeker registered second, so the grid puts the later registration first.
		clickRow(home, R.id.gridview, 0);
		Activity detail = next(home);
		assertTrue(detail instanceof HunterDetail);
		assertEquals("李四", text(detail, R.id.pername));
	}

	@Test
	public void anEmptySiteStillOpens() {
		MainActivity home = open(MainActivity.class);
		assertEquals(0, rows(home, R.id.gridview));
		click(home, R.id.radio_center);
		assertTrue(next(home) instanceof More);
	}

	@Test
	public void aShakeReloadsTheGrid() throws Exception {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		// Added before the screen opens, so the accelerometer exists when the screen looks for
		// sensors during start-up.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(accelerometer);
		MainActivity home = open(MainActivity.class);
		assertEquals(0, rows(home, R.id.gridview));
		// Seeded after the first load has run, so only a reload can bring this seeker into the
		// grid.
		seeker("13900000005", "王五");

		// A resting reading, then 100 ms later a much larger one on every axis, giving the screen
		// two samples with a large change between them.
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9}).build());
		Thread.sleep(100);
		shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30, 30, 30}).build());
		// Advances the main looper's clock by two seconds, so work the shake posted with a delay
		// runs before the rows are counted; plain idle() runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		idle();
		assertEquals(1, rows(home, R.id.gridview));
	}

	@Test
	public void backAsksBeforeExiting() {
		MainActivity home = open(MainActivity.class);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		// The first back press only shows a confirm dialog; the screen finishes only after its
		// positive button is pressed.
		assertFalse(home.isFinishing());
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void anUploadedAvatarBecomesTheSeekersPictureOnTheStartScreen() throws Exception {
		String id = seeker("13900000006", "赵六");
		// Stores the login with code 1, the kind used for person accounts, so the profile screens
		// load this seeker.
		logIn("13900000006", id, "1");
		Activity profile = open(Ziliaoxiugai2.class, "name", "赵六", "age", "25");
		click(profile, R.id.rel45);
		Activity avatar = next(profile);
		assertTrue(avatar instanceof Ziliaoxiugai);
		click(avatar, R.id.btn_browser1);
		choosePicture(avatar);
		assertEquals("上传成功", toast());
		// After a successful upload the avatar screen goes on to the person centre.
		assertTrue(next(avatar) instanceof PerManageCenter);

		MainActivity home = open(MainActivity.class);
		// This seeker is the only one with a resume, so grid item 0 is theirs.
		assertNotNull(((GridView) home.findViewById(R.id.gridview)).getAdapter().getItem(0));
	}

	@Test
	public void anAddedCompanyPictureShowsInCompanyPic() throws Exception {
		String id = company("13900000007", "乙公司");
		logIn("13900000007", id, "2");
		Activity centre = open(CompanyManagerCenter.class);
		click(centre, R.id.rel2);
		Activity pictures = next(centre);
		// A new company has no pictures, so the grid starts empty, and the upload must add exactly
		// one row without the screen being reopened.
		assertEquals(0, rows(pictures, R.id.gridview));
		click(pictures, R.id.btn_browser1);
		choosePicture(pictures);
		assertEquals("上传成功", toast());
		assertEquals(1, rows(pictures, R.id.gridview));
		assertNotNull(((GridView) pictures.findViewById(R.id.gridview)).getAdapter().getItem(0));
	}

	/** Answers the picture browser that the screen opened with a picture of the phone's. */
	private void choosePicture(Activity screen) throws Exception {
		// Takes the request the browse button started for a result; the test requires it to be a
		// content picker.
		Intent browse = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, browse.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/1");
		// The content resolver shadow serves this file's bytes for the URI, so the screen reads a
		// real PNG when it opens the chosen picture; the path is relative to the directory the
		// tests run in.
		shadowOf(context.getContentResolver()).registerInputStream(picture, new FileInputStream("src/main/res/drawable/p2.png"));
		// Delivers RESULT_OK with the URI as data, as a picker would, through the screen's
		// onActivityResult.
		shadowOf(screen).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(picture));
		idle();
	}
}

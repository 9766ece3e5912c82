/*
 * Base for the screen tests. Before each test it starts a JobSiteServer, clears
 * UiThreadNetworkPolicy.offline and makes every AsyncTask run on a worker thread that the caller
 * waits for, so a screen's load has finished by the time open() returns. Its helpers act as a user
 * would: open, click, type, pick or answer a dialog. Each helper then idles the main looper, so
 * posted UI work is done before the asserts. A second group posts forms to the server over HTTP to
 * seed accounts, profiles, resumes, posts and pictures, and logIn and pref write and read the
 * data.db preferences that hold the login.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import jobsite.JobSiteServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's screens against the stand-in job-site server, as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	/**
	 * Replaced before every test by startServer.
	 */
	protected JobSiteServer server;
	protected Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws IOException {
		server = JobSiteServer.start();
		// offline() restores this flag itself, but a test may set it directly, as SeekerTest does;
		// resetting it here stops such a test from leaving the next one offline.
		UiThreadNetworkPolicy.offline = false;
		// each screen's load runs to its end, off the UI thread, before the test goes on
		ShadowPausedAsyncTask.overrideExecutor(ScreenTest::background);
	}

	/** Runs the work on a worker thread and waits for it. */
	static void background(Runnable work) {
		Thread worker = new Thread(work);
		worker.start();
		try {
			// Joining makes the task synchronous: doInBackground has finished before the main
			// looper runs onPostExecute, and the work itself still runs off the main thread.
			worker.join();
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of letting it go on with the work unfinished.
			throw new AssertionError(e);
		}
	}

	protected <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(context, screen);
		// Extras come as name and value pairs, so the count must be even; a lone name such as
		// ("id") reads index 1 of a one-element array and throws.
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return open(intent);
	}

	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Intent intent) {
		try {
			// The screen class comes from the intent's component, so an intent recorded by
			// getNextStartedActivity can be opened directly; the intent must name its component.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() runs create, start, post-create, resume and visible, so the screen is
			// showing; idle() then runs the work it posted while starting.
			T activity = Robolectric.buildActivity(screen, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that the given one started last. */
	protected Activity next(Activity from) {
		// Takes the recorded start off the queue, so calling next twice for one click fails on the
		// second call.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) throw new AssertionError("no screen started from " + from);
		return open(intent);
	}

	protected void idle() {
		// Runs every task already due on the main looper; delayed tasks stay queued until the
		// clock is advanced.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/**
	 * Sets the text directly: no key events are sent and the looper is not idled.
	 */
	protected void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected void clickRow(Activity a, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		// Asks the adapter for the row view, so the click does not depend on the list having laid
		// out its children; the position also serves as the item id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	protected int rows(Activity a, int listId) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		// A list with no adapter counts as zero rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The text of one view in a list row. */
	protected String rowText(Activity a, int listId, int position, int id) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Opens the picker the caller waits on, takes its rows at the given positions and hands the result back. */
	protected void pick(Activity caller, int listId, int... positions) {
		// The caller must already have started the picker for a result, normally through the click
		// just before pick.
		ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		Activity picker = open(request.intent);
		for (int i = 0; i < positions.length; i++) {
			// The first position is clicked in listId and any later one in area2_listview. For
			// example, pick(add, area_listview, 1, 0) clicks row 1 of the area list, then row 0 of
			// the second list in the same picker.
			clickRow(picker, i > 0 ? R.id.area2_listview : listId, positions[i]);
		}
		// Hands back the result code and intent that the picker set, as the system does once a
		// picker finishes.
		shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	/** Types into the edit dialog that is showing and presses 确定. */
	protected void answerDialog(String text) {
		// The latest dialog must be an AlertDialog that contains a mytalkedit field.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.mytalkedit)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Clicks a view inside a list row. */
	protected void clickInRow(Activity a, int listId, int position, int id) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		list.getAdapter().getView(position, null, list).findViewById(id).performClick();
		idle();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the screen with nobody logged in, and checks that it says so. */
	protected Activity stranger(Class<? extends Activity> screen, String... extras) {
		// Clearing data.db removes any login stored earlier, so the screen finds no id.
		context.getSharedPreferences("data.db", 0).edit().clear().commit();
		Activity activity = open(screen, extras);
		// The screen's simple name labels the assertion, so a failure inside a loop says which
		// screen failed.
		assertTrue(screen.getSimpleName(), ShadowToast.showedToast("登陆信息有误"));
		return activity;
	}

	/** Opens the screen with no network, and checks that it says the load failed. */
	protected Activity offline(Class<? extends Activity> screen, String... extras) {
		UiThreadNetworkPolicy.offline = true;
		try {
			Activity activity = open(screen, extras);
			assertEquals(screen.getSimpleName(), "获取数据失败，请检查网络连接后重试", toast());
			return activity;
		} finally {
			// Restores the flag even when open or the assertion throws, so the test's later steps
			// are online again.
			UiThreadNetworkPolicy.offline = false;
		}
	}

	/** Calls the stand-in as the app does, for what a test needs in place before its job. */
	protected String post(String path, String... params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// Names are appended as they are and values are encoded as UTF-8; ("id", "5", "age",
			// "25") gives id=5&age=25.
			form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		FutureTask<String> call = new FutureTask<>(() -> {
			HttpURLConnection c = (HttpURLConnection) new URL("http://jobapp.example" + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		});
		// The request runs on a worker thread through background(), which waits for it to finish,
		// just as the screens' AsyncTasks do.
		background(call);
		try {
			return call.get();
		} catch (InterruptedException | ExecutionException e) {
			// A failure inside the call, including an HTTP error status raised by getInputStream,
			// comes out of get as ExecutionException and is rethrown as IOException.
			throw new IOException(e);
		}
	}

	/** Registers an account (dengji "1" person, "2" company) and returns its id. */
	protected String account(String mobile, String dengji) throws IOException {
		// Every account gets the password 1234, which the login tests type. The id is the reply's
		// second comma-separated field, so a reply such as x,12 gives 12, and a reply without a
		// comma throws.
		return post("/job/person_reg.asp", "mobile", mobile, "password", "1234", "fromtypes", "android", "dengji", dengji)
				.split(",")[1];
	}

	/** A person with a name and one resume (big class 1, small class 1, area 1, city 1); returns the person's id. */
	protected String seeker(String mobile, String name) throws IOException {
		String id = account(mobile, "1");
		post("/job/person_addinfo.asp", "id", id, "username", name, "sex", "男", "age", "25", "email", name + "@mail.example");
		// Area 1, city 1 and the descriptions value Java are what other tests read back from this
		// resume.
		post("/job/person_center_resume.asp", "id", id, "mobiles", mobile, "sortid", "1", "typeid", "1", "areaid", "1",
				"cityid", "1", "descriptions", "Java", "qualification", "本科", "workexp", "三年", "pingjia", "认真", "IsSh", "1");
		return id;
	}

	/** The id of the person's newest resume. */
	protected String resume(String personId) throws IOException {
		// The greedy leading .* makes the capture the last baseid in the reply. Since . stops at
		// line breaks, a multi-line reply does not match, and any reply that does not match is
		// returned whole.
		return post("/job/person_manage_resume.asp", "id", personId).replaceAll("^.*\"baseid\":\"(\\d+)\".*$", "$1");
	}

	/** A company with a name and one job post (big class 1, small class 1, area 1, city 1); returns the company id. */
	protected String company(String mobile, String name) throws IOException {
		String id = account(mobile, "2");
		post("/job/company_addinfo.asp", "id", id, "companyname", name, "username", "王经理", "tel", "010-1234",
				"email", "hr@" + mobile + ".example", "address", "北京", "companycontent", name + "简介");
		post("/job/company_add_resume.asp", "id", id, "sortid", "1", "typeid", "1", "areaid", "1", "cityid", "1",
				"jobname", "Java开发", "jobnote", "三年经验", "salary", "面议", "qualification", "本科", "quantity", "2",
				"workexp", "三年");
		return id;
	}

	/** Gives the person a picture, as the avatar upload does. */
	protected void photograph(String personId) throws IOException {
		// The picture travels as base64 text in the pic field, read from the app's own drawable.
		post("/job/person_uppic.asp", "id", personId, "pic",
				Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of("src/main/res/drawable/p2.png"))));
	}

	/** The id of the company's newest job post. */
	protected String jobOf(String companyId) throws IOException {
		// The lazy .*? captures the first "id" field in the reply instead; a reply that does not
		// match comes back whole.
		return post("/job/company_manage_job.asp", "id", companyId).replaceAll("^.*?\"id\":\"(\\d+)\".*$", "$1");
	}

	protected void logIn(String mobile, String id, String code) {
		// commit writes synchronously, so the next screen opened reads the new login.
		context.getSharedPreferences("data.db", 0).edit().putString("mobile", mobile).putString("id", id)
				.putString("code", code).commit();
	}

	protected String pref(String key) {
		// A missing key reads as "0", the same value a logout leaves in code.
		return context.getSharedPreferences("data.db", 0).getString(key, "0");
	}
}

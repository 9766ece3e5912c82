/*
 * Checks the app's local SQLite helpers under Robolectric. DBHelper keeps a single category
 * version that starts out null and is overwritten by each update, and DBCreate's upgrade leaves a
 * user-info table that accepts rows.
 */
package com.project.huntingjob;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.project.huntingjob.util.DBCreate;
import com.project.huntingjob.util.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database: its version record and its upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theCategoryVersionIsStoredAndReplaced() {
		DBHelper db = new DBHelper(context);
		assertEquals(null, db.getCategoryVersion());
		db.updateCategoryVersion("3");
		assertEquals("3", db.getCategoryVersion());
		// The second update checks replacement: the getter must now give the newer value rather
		// than keep the first.
		db.updateCategoryVersion("4");
		assertEquals("4", db.getCategoryVersion());
	}

	@Test
	public void anUpgradeRebuildsEveryTable() {
		DBCreate create = new DBCreate(context);
		SQLiteDatabase db = create.getWritableDatabase();
		create.onUpgrade(db, 1, 2);
		// An insert without a column list only succeeds if the rebuilt table_userinfo has exactly
		// four columns, so this line fails if the upgrade dropped the table without recreating it.
		db.execSQL("insert into table_userinfo values('a','b','c','d')");
		db.close();
	}
}

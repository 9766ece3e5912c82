/*
 * Creates and upgrades the app's local SQLite database through SQLiteOpenHelper. onCreate runs
 * when the database file does not exist yet and builds seven tables. onUpgrade runs when
 * DB_VERSION is higher than the version stored in the file; it drops six of those tables and calls
 * onCreate to rebuild them, so all rows stored in them are lost.
 */
package com.project.huntingjob.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCreate extends SQLiteOpenHelper {

	private static final String DB_NAME = "MonSou";
	/**
	 * Raising this number makes existing installs run onUpgrade the next time the database is
	 * opened, which empties the tables.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * 构造方法
	 */
	public DBCreate(Context mContext) {

		super(mContext, DB_NAME, null, DB_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		//初始化时配合execSQL()进行创建
		db.execSQL(" create table table_shopcar(_id integer primary key,productId text not null,productName text not null,iamgePath text,imageName text,buyCount integer not null,modifyTime text) ");

		db.execSQL(" create table table_recent_browse(_id integer primary key,productId text not null,productName text not null,iamgePath text,imageName text,browseCount integer not null,modifyTime text,price text,marketprice text) ");

		db.execSQL(" create table table_category(id integer primary key,name text not null,describe text,img_url text,parentid integer not null)");

		// Meant to hold a single version row, which DBHelper.updateCategoryVersion maintains.
		db.execSQL(" create table table_category_version(versionid integer not null )");

		// Uses "if not exists" because Android creates android_metadata in each database it opens,
		// so a plain create could collide with it.
		db.execSQL(" create table if not exists android_metadata(locale text)");

		db.execSQL(" create table table_userinfo(source text not null,userid text not null,token text not null,token_scret text not null)");

		db.execSQL(" create table table_shoucangjia(productId integer not null,productName text not null,iamgePath text,price text,marketprice text,comment_count text) ");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		//版本更新时删除旧的表，再调用onCreate重新创建
		db.execSQL(" drop table if exists table_shopcar ");
		db.execSQL(" drop table if exists table_recent_browse ");
		db.execSQL(" drop table if exists table_category");
		db.execSQL(" drop table if exists table_category_version");
		db.execSQL(" drop table if exists table_userinfo");
		db.execSQL(" drop table if exists table_shoucangjia");
		// The six drops must run first, or the plain create statements in onCreate would fail on
		// tables that still exist; android_metadata is not dropped, and its "if not exists" covers
		// that.
		onCreate(db);

	}

}

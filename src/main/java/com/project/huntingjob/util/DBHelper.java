/*
 * Wraps DBCreate with helper methods for the category version row and the shopcar table. Each
 * method opens the database, runs its statements and closes it again, so the shared db field only
 * ever holds the handle of the latest call. getInstance lazily builds one instance kept in a
 * static field and uses the Context from its first call.
 */
package com.project.huntingjob.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBHelper {

	private static DBHelper dBHelper;
    private SQLiteDatabase db;
    private DBCreate dbcreate;

    /**
     * 当前的context
     */
    private Context context;

    /**
     * 构造初始化，传递上下文
     */
    public DBHelper(Context ctx) {
        this.context = ctx;
        dbcreate = new DBCreate(context);
    }

    /**
     * 单例模式
     */
    public static DBHelper getInstance(Context ctx) {

        // Once an instance exists, the ctx of later calls is ignored.
        if (dBHelper == null)
            dBHelper = new DBHelper(ctx);

        return dBHelper;
    }

    /**
     * Desc: 获取数据库本地版本
     */
    public String getCategoryVersion() {

        String localversion = null;
        db = dbcreate.getWritableDatabase();
        Cursor cursor = db.rawQuery("select versionid from table_category_version", null);
        // Returns null when the table has no row.
        if (cursor.moveToFirst()) {

            localversion = cursor.getString(0);

        }
        cursor.close();
        db.close();

        return localversion;
    }

    /**
     * Desc: 更新本地数据库版本
     */
    public void updateCategoryVersion(String versionID) {

        try {

            db = dbcreate.getWritableDatabase();
            db.beginTransaction();

            // The update changes the existing row, and the following insert adds one only when the
            // table is empty. Together they leave exactly one row. Example: on an empty table the
            // update touches nothing and the insert writes versionID; on the next call the update
            // rewrites that row and the insert is skipped.
            String sql = "update table_category_version set versionid= ?";
            db.execSQL(sql, new String[]{versionID});
            db.execSQL("insert into table_category_version(versionid) select ? where not exists (select 1 from table_category_version)", new String[]{versionID});

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (Exception e) {

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 判断购物车商品是有添加过
     *
     * @param productId 商品Id
     *
     * @return true(已经添加)  false(未添加)
     */
    private boolean haveShopCarInfo(String productId) {

        db = dbcreate.getReadableDatabase();
        Cursor cursor = db.rawQuery("select _id,productId from table_shopcar where productId=?", new String[]{productId});
        // Only whether a row exists matters; the selected columns are never read.
        if (cursor.moveToFirst()) {

            cursor.close();
            db.close();
            return true;
        } else {

            cursor.close();
            db.close();
            return false;
        }
    }

    /**
     * 根据productId删除购物车视图
     *
     * @param productId 商品Id
     */
    public void deleteShopCarInfo(String productId) {

        try {

            db = dbcreate.getWritableDatabase();
            db.beginTransaction();
            // Removes every row with this productId, not just one of them.
            db.execSQL("delete from table_shopcar where productId=?", new String[]{productId});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (Exception e) {

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 清空购物车表
     */
    public void deleteAllShopCarInfo() {

        try {

            db = dbcreate.getWritableDatabase();
            db.beginTransaction();
            db.execSQL("delete from table_shopcar ");
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

        } catch (Exception e) {

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 获取购物车中商品的总数
     */
    public int getShopCarNum() {

        int num = 0;
        db = dbcreate.getReadableDatabase();
        // Adds up buyCount, so it counts units rather than distinct products: rows with buyCount 2
        // and 3 give 5. The aggregate always returns one row, and on an empty table that row holds
        // NULL rather than a number.
        Cursor cursor = db.rawQuery("select sum(buyCount) from table_shopcar ", null);
        if (cursor.moveToFirst()) {

            num = cursor.getInt(0);
            cursor.close();
            db.close();
        } else {

            cursor.close();
            db.close();
        }

        return num;
    }
}

package com.elbevik.android4g2.db;

import android.content.Context;

/**
 * 共享一个DBHelper
 */
public class DBManager {

	private static DBHelper dbHelper;

	public static synchronized DBHelper getDBHelper(Context context) {
		if (dbHelper == null) {
			dbHelper = new DBHelper(context.getApplicationContext());
		}
		return dbHelper;
	}
}

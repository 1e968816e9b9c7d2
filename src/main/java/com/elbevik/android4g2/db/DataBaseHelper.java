package com.elbevik.android4g2.db;

import android.content.Context;
import android.util.Log;

import com.elbevik.android4g2.db.utils.DBUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class DataBaseHelper extends SQLiteOpenHelper {

	private String pwd;

	public DataBaseHelper(Context context, String name, int version,
			String password) {
		super(context, name, null, version, new SQLiteDatabaseHook() {
			@Override
			public void preKey(SQLiteDatabase database) {
			}

			@Override
			public void postKey(SQLiteDatabase database) {
				database.execSQL("PRAGMA cipher_page_size = 1024");
				database.execSQL("PRAGMA kdf_iter = 64000");
				database.execSQL("PRAGMA cipher_hmac_algorithm = HMAC_SHA1");
				database.execSQL("PRAGMA cipher_kdf_algorithm = PBKDF2_HMAC_SHA1");
			}
		});
		pwd = password;
	}

	public abstract String[] getDBTables();

	@Override
	public void onCreate(SQLiteDatabase database) {
		GreateTables(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("zyh_test_db", "开始更新DB");
		DelAllTables(db);
		GreateTables(db);
		Log.i("zyh_test_db", "结束更新DB");
	}

	public void GreateTables(SQLiteDatabase database) {
		String[] dbTables = getDBTables();
		for (int i = 0; i < dbTables.length; i++) {
			Class<?> clazz;
			try {
				clazz = Class.forName(dbTables[i]);
				DBUtils.createTableFromClass(clazz, database);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public void createTable(String tableName) {
		try {
			SQLiteDatabase writableDatabase = getWritableDatabase(pwd);
			Class<?> clazz = Class.forName(tableName);
			DBUtils.createTableFromClass(clazz, writableDatabase);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void DelAllTables(SQLiteDatabase db) {
		try {
			String[] tables = getDBTables();
			if (tables != null) {
				for (int i = 0; i < tables.length; i++) {
					DBUtils.dropTable(Class.forName(tables[i]), db);
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}

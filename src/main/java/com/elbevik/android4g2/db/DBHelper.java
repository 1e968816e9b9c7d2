package com.elbevik.android4g2.db;

import android.content.Context;

import com.elbevik.android4g2.R;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * DBHelper is subclass of SQLiteOpenHelper with support of SQLCipher.
 */

public class DBHelper extends DataBaseHelper {

	private final static String PASSWORD = "YOUR_DB_PASSWORD";
	private static final int VERSION = 4;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	private Context context;

    public DBHelper(Context context) {
		super(context, context.getString(R.string.db_name), VERSION, PASSWORD);
		this.context = context;
	}

	@Override
	public String[] getDBTables() {
		return context.getResources().getStringArray(R.array.db_tables);
	}

	public SQLiteDatabase getWriteDB() {
		if (writeDb == null || !writeDb.isOpen()) {
			writeDb = getWritableDatabase(PASSWORD);
		}
		return writeDb;
	}

	public SQLiteDatabase getReadDB() {
		if (readDb == null || !readDb.isOpen()) {
			readDb = getReadableDatabase(PASSWORD);
		}
		return readDb;
	}

}

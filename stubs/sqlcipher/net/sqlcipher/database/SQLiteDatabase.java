// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: hands every call on to the
// platform's android.database.sqlite.SQLiteDatabase (no encryption; the native library can't load here).
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {

	public interface CursorFactory {
	}

	private static class PlatformCursor extends CursorWrapper implements Cursor {
		PlatformCursor(android.database.Cursor cursor) {
			super(cursor);
		}
	}

	final android.database.sqlite.SQLiteDatabase db;

	SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	public static void loadLibs(Context context) {
	}

	public static int releaseMemory() {
		return android.database.sqlite.SQLiteDatabase.releaseMemory();
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return new PlatformCursor(db.rawQuery(sql, selectionArgs));
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db.insert(table, nullColumnHack, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	public void setLockingEnabled(boolean lockingEnabled) {
	}

	public boolean isOpen() {
		return db.isOpen();
	}
}

// Stand-in for SQLCipher's SQLiteDatabaseHook: called around keying, which plain SQLite does not do.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
	void preKey(SQLiteDatabase database);

	void postKey(SQLiteDatabase database);
}

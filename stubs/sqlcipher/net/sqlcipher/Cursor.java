// Stand-in for SQLCipher's net.sqlcipher.Cursor: the platform cursor under another name.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}

/*
 * Stand-in for SQLCipher for Android (net.sqlcipher), whose native library is built for Android devices and
 * cannot load on the JVM that runs the app here. It hands every call on to Android's own SQLite and does NOT
 * encrypt: the password is accepted and ignored. Only what greenDAO's encrypted database path calls is here.
 */
package net.sqlcipher;

/** A cursor over SQLCipher results: an Android cursor. */
public interface Cursor extends android.database.Cursor {
}

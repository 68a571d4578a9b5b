package qs921.deepsea.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's list of accounts used on it: table user(name, pwd, time, restime, logincount).
 */
public final class DbUtil extends SQLiteOpenHelper {

	private static final String DB_NAME = "nto_sh_user.db";

	public DbUtil(Context context) {
		// Schema version 1. A higher number runs the empty onUpgrade, which leaves the table as it
		// is.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE user(name TEXT, pwd TEXT, time INTEGER, restime INTEGER, logincount INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Runs the given SQL. */
	public static void excuteSql(Context context, String sql) {
		// Opens, runs and closes its own connection. The sql runs as given, with no arguments
		// bound.
		SQLiteDatabase db = new DbUtil(context).getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	/** The first column of the first row as a long, 0 when there is no row; args fill the sql's ? in order. */
	public long getLongData(String sql, String... args) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		// Example: "SELECT count(*) FROM user WHERE name = ?" with args {"a"} gives the number of
		// rows named a.
		long value = cursor.moveToFirst() ? cursor.getLong(0) : 0;
		cursor.close();
		db.close();
		return value;
	}

	/** Stores the account's new password. */
	public static void updateSqlPwd(String name, String newPwd, Context context) {
		SQLiteDatabase db = new DbUtil(context).getWritableDatabase();
		// Changes every row with that name. If no row has the name, nothing changes.
		db.execSQL("UPDATE user SET pwd = ? WHERE name = ?", new Object[]{newPwd, name});
		db.close();
	}
}

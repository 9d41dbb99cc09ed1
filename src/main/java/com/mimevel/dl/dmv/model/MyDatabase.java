package com.mimevel.dl.dmv.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's shared database. On first creation it runs the schema-and-data script in assets
 * (SCRIPT), whose statements end with ';' and whose values hold no ';'.
 */
public class MyDatabase extends SQLiteOpenHelper {
	private static final String SCRIPT = "dmv_database.sql";
	private static MyDatabase sInstance;

	public SQLiteDatabase db;
	private Context mContext;

	private MyDatabase(Context context, String dbName, int dbVersion) {
		super(context, dbName, null, dbVersion);
		mContext = context;
		db = getWritableDatabase();
	}

	/**
	 * The shared instance is opened again when its database was closed or its file is gone (a
	 * fresh app data folder).
	 */
	public static synchronized MyDatabase getInstance(Context context, String dbName, int dbVersion) {
		if (sInstance == null || !sInstance.db.isOpen() || !context.getDatabasePath(dbName).exists()) {
			sInstance = new MyDatabase(context.getApplicationContext(), dbName, dbVersion);
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String script;
		try {
			InputStream in = mContext.getAssets().open(SCRIPT);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			script = out.toString("UTF-8");
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + SCRIPT, e);
		}

		// Comment lines start with "--"; they are dropped before the split.
		StringBuilder sql = new StringBuilder();
		for (String line : script.split("\n")) {
			if (!line.trim().startsWith("--")) {
				sql.append(line).append('\n');
			}
		}

		for (String statement : sql.toString().split(";")) {
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}

/*
 * Keeps one process-wide FinalDb for the database file, created on the first getInstance call and
 * reused after that. The public table-name fields are exactly the tables dropped by the upgrade
 * listener, so any table that must be cleared on a schema change has to be listed both there and
 * here.
 */
package norrira.com.cn.publicweather_py.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import norrira.com.cn.publicweather_py.bean.CityHot;

import net.tsz.afinal.FinalDb;

public class DbHelp {
	private static FinalDb finalDb;
	/**
	 * Passed to FinalDb.create as the schema version. A change to it is what leads to the upgrade
	 * listener running on an existing database.
	 */
	private static int version = 14;
	private static  String DataBaseName = "publicweather_gz.db";
	public static String DataBaseTableName1 = "city";
	public static String DataBaseTableName2 = "citytemp";
	
	public static String DataBaseTableName3 = "wddzset";
	public static String DataBaseTableName4 = "wddzsetsignalname";
	public static String DataBaseTableName5 = "yujingarea";
	public static String DataBaseTableName6 = "tingkearea";
	
	public static String DataBaseTableName7 = "wddzyujingcomm";
	public static String DataBaseTableName8 = "wddzyujing";

	private DbHelp() {
	}

	/**
	 * Synchronized so that two first calls at once cannot create two instances. Only the context
	 * of the first call is used, and later contexts are ignored.
	 */
	public synchronized static FinalDb getInstance(Context context) {
		if (finalDb != null) {
			return finalDb;
		}
		finalDb = FinalDb.create(context,
				DataBaseName, true, version, new FinalDb.DbUpdateListener() {
					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion,
							int newVersion) {
						// Ignores oldVersion and newVersion and drops all eight tables, so their
						// rows are lost on any upgrade.
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName1);
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName2);
						
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName3);
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName4);
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName5);
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName6);
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName7);
						db.execSQL("DROP TABLE IF EXISTS "+DataBaseTableName8);
					}
				});
		// Queries CityHot once at creation. The result is discarded.
		finalDb.findAll(CityHot.class);
		return finalDb;
	}

}

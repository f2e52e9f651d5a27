package com.zenvetia.core.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.sdjg.lite.DaoSession;
import com.melsanor.sdjg.lite.DatabaseHelper;

/**
 * The app's one greenDAO database: opened on first use, then shared by every caller of the same
 * application.
 */
public class DaoUtil {
    private static final String DB_NAME = "zenvetia.db";
    private static Context sAppContext;
    private static DatabaseHelper.DevOpenHelper sOpenHelper;
    private static DatabaseHelper sDaoMaster;
    private static DaoSession sDaoSession;

    public static synchronized DatabaseHelper getDaoMaster(Context context) {
        open(context);
        return sDaoMaster;
    }

    /**
     * Null when there is no context to open the database with.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (context == null && sDaoSession == null) return null;
        open(context);
        return sDaoSession;
    }

    public static synchronized SQLiteDatabase getSQLiteDatabase(Context context) {
        open(context);
        return sOpenHelper.getWritableDatabase();
    }

    private static void open(Context context) {
        Context app = context == null ? sAppContext : context.getApplicationContext();
        if (sOpenHelper != null && app == sAppContext) return;
        sAppContext = app;
        sOpenHelper = new DatabaseHelper.DevOpenHelper(app, DB_NAME);
        sDaoMaster = new DatabaseHelper(sOpenHelper.getWritableDatabase());
        sDaoSession = sDaoMaster.newSession();
    }
}

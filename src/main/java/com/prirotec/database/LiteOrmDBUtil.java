/*
 * Wraps a single LiteOrm instance in static methods. init creates it and every other method uses
 * it, so calling save or query before init fails with a NullPointerException on the null field.
 */
package com.prirotec.database;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

import java.util.List;

/**
 * The app's LiteOrm database: report notes, web icons and download finish times. init must run
 * first (BrowserApplication.onCreate).
 */
public class LiteOrmDBUtil {
    private static final String DB_NAME = "liteorm.db";
    private static LiteOrm liteOrm;

    public static void init(Context context) {
        liteOrm = LiteOrm.newSingleInstance(context.getApplicationContext(), DB_NAME);
    }

    public static long save(Object entity) {
        return liteOrm.save(entity);
    }

    /** Rows whose column equals the value; values are bound as parameters. */
    public static <T> List<T> query(Class<T> type, String column, String[] values) {
        // Builds the clause "column=?". For example, query(X.class, "url", new String[]{u})
        // selects the rows whose url equals u.
        return liteOrm.query(type, column + "=?", values);
    }
}

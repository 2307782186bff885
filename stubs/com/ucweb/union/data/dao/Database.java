package com.ucweb.union.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ucweb.union.base.AppContext;

import java.sql.SQLException;

/** Stand-in for UC's base library: an SQLite database of the app; the subclass creates its tables. */
public abstract class Database extends SQLiteOpenHelper {
    protected Database(String name, int version) {
        super(AppContext.context, name, null, version);
    }

    /** All columns of the rows that match; an empty orderBy keeps the table's order. */
    public Cursor query(String table, String selection, String orderBy) {
        return getWritableDatabase().query(table, null, selection, null, null, null, orderBy);
    }

    public long insert(String table, ContentValues values) throws SQLException {
        long id = getWritableDatabase().insert(table, null, values);
        if (id == -1) {
            throw new SQLException("insert into " + table + " failed");
        }
        return id;
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        return getWritableDatabase().update(table, values, where, whereArgs);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

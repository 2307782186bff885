package com.ucweb.union.data;

import android.database.sqlite.SQLiteDatabase;

import com.ucweb.union.base.pattern.Singletons;
import com.ucweb.union.data.dao.Database;

import java.sql.Savepoint;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for UC's base library: access to one database; all work runs in turn on one thread, and a
 * savepoint is an SQLite transaction on that thread.
 */
public abstract class BaseDao {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Class databaseClass;

    protected BaseDao(Class databaseClass) {
        this.databaseClass = databaseClass;
    }

    public Database getDatabase() {
        return (Database) Singletons.get(databaseClass);
    }

    public Savepoint setSavepoint(final String name) {
        getDatabase().getWritableDatabase().beginTransaction();
        return new Savepoint() {
            public int getSavepointId() {
                return 0;
            }

            public String getSavepointName() {
                return name;
            }
        };
    }

    public void commit(Savepoint savepoint) {
        SQLiteDatabase db = getDatabase().getWritableDatabase();
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void rollback(Savepoint savepoint) {
        getDatabase().getWritableDatabase().endTransaction();
    }
}

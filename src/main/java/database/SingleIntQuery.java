/*
 * Wraps one query as a Callable that runs it against the dao's database and returns the first
 * column of the first row as an Integer. The cursor is closed after every call.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SingleIntQuery implements Callable {
    public final BookShelfDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SingleIntQuery(BookShelfDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // An empty result or a NULL value yields null, not 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    // The query is released only when this callable is garbage collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}

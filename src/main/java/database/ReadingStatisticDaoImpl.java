/*
 * Reads and writes per-day reading statistics in the reading_statistic table, keyed by date and
 * userId. getStatistic maps at most one row to a ReadingStatistic. Inserts and whole-entity
 * updates go through Room adapters, and resetPendingTime runs a shared statement that zeroes the
 * pending seconds of one row. Each write runs in its own transaction that rolls back when the
 * write throws.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import com.elritix.data.database.AppDatabase;

import entity.ReadingStatistic;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingStatisticDaoImpl implements SubscribeDao {
    public final RoomDatabase database;
    public final ReadingStatisticInsertAdapter insertionAdapter;
    public final ResetPendingTimeStatement resetStatement;
    public final ReadingStatisticUpdateAdapter updateAdapter;

    public ReadingStatisticDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new ReadingStatisticInsertAdapter(database);
        this.updateAdapter = new ReadingStatisticUpdateAdapter(database);
        this.resetStatement = new ResetPendingTimeStatement(database);
    }

    @Override
    public final ReadingStatistic getStatistic(int userId, int date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from `reading_statistic` where date=? and userId=?", 2);
        // Parameters arrive as (userId, date) but are bound date first, matching the SQL's
        // placeholder order.
        query.bindLong(1, date);
        query.bindLong(2, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor openCursor = DBUtil.query(this.database, query, false, null);
        ReadingStatistic readingStatistic = null;
        try {
            int dateIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "date");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "userId");
            int totalTimeSecondsIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "totalTimeSeconds");
            int pendingTimeSecondsIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "pendingTimeSeconds");
            // No row for that date and user returns null.
            if (openCursor.moveToFirst()) {
                // Constructor order is date, userId, totalTimeSeconds, pendingTimeSeconds,
                // matching the column lookups above.
                readingStatistic = new ReadingStatistic(openCursor.getInt(dateIndex), openCursor.getInt(userIdIndex), openCursor.getInt(totalTimeSecondsIndex), openCursor.getInt(pendingTimeSecondsIndex));
            }
            return readingStatistic;
        } finally {
            openCursor.close();
            query.release();
        }
    }

    @Override
    public final void insertStatistic(ReadingStatistic statistic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(statistic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void resetPendingTime(int userId, int date) {
        this.database.assertNotSuspendingTransaction();
        // Shared statement: bound date first, then userId, as in getStatistic; released in the
        // finally block after the transaction ends, even if the update throws.
        SupportSQLiteStatement statement = this.resetStatement.acquire();
        statement.bindLong(1, date);
        statement.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            // With no row for that date and user nothing changes and no error is raised; the
            // affected-row count is discarded, so callers cannot tell a reset from a miss.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetStatement.release(statement);
        }
    }

    @Override
    public final void updateStatistic(ReadingStatistic statistic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the statistic and runs the adapter's UPDATE OR ABORT matched on its
            // date and userId; a statistic with no stored row changes nothing.
            this.updateAdapter.handle(statistic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

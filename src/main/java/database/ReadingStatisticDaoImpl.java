package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.elritix.data.database.AppDatabase;

import entity.ReadingStatistic;

import v0.f_2;

/**
 * Access to reading_statistic, where each row is identified by date and userId together.
 */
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
        x_2 query = x_2.d(2, "select * from `reading_statistic` where date=? and userId=?");
        // Arguments arrive as userId then date, but the SQL wants date first, so date takes
        // position 1.
        query.l(1, date);
        query.l(2, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor openCursor = m_2.k(this.database, query, false);
        ReadingStatistic readingStatistic = null;
        try {
            int dateIndex = y0_2.B(openCursor, "date");
            int userIdIndex = y0_2.B(openCursor, "userId");
            int totalTimeSecondsIndex = y0_2.B(openCursor, "totalTimeSeconds");
            int pendingTimeSecondsIndex = y0_2.B(openCursor, "pendingTimeSeconds");
            if (openCursor.moveToFirst()) {
                // Only the first row is read, and no row returns null.
                readingStatistic = new ReadingStatistic(openCursor.getInt(dateIndex), openCursor.getInt(userIdIndex), openCursor.getInt(totalTimeSecondsIndex), openCursor.getInt(pendingTimeSecondsIndex));
            }
            return readingStatistic;
        } finally {
            openCursor.close();
            query.t();
        }
    }

    @Override
    public final void insertStatistic(ReadingStatistic statistic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If the adapter call throws, the transaction ends without success and the insert is
            // rolled back.
            this.insertionAdapter.g(statistic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void resetPendingTime(int userId, int date) {
        this.database.assertNotSuspendingTransaction();
        f_2 statement = this.resetStatement.acquire();
        // The same reversal applies: date goes to position 1 and userId to 2, matching the reset
        // statement's SQL.
        statement.l(1, date);
        statement.l(2, userId);
        this.database.beginTransaction();
        try {
            statement.Q();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // reused.
            this.resetStatement.release(statement);
        }
    }

    @Override
    public final void updateStatistic(ReadingStatistic statistic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Matches the row by the statistic's own date and userId, so a missing row is not
            // inserted.
            this.updateAdapter.f(statistic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

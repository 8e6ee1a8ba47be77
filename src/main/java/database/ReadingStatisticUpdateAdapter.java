/*
 * Supplies Room with the SQL and bindings for updating a stored ReadingStatistic, matched by its
 * own date and userId.
 */
package database;

import com.elritix.data.database.AppDatabase;

import entity.ReadingStatistic;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingStatisticUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public ReadingStatisticUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // All four columns are rewritten, including the key columns, which receive the same values
        // they are matched on.
        return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ReadingStatistic readingStatistic = (ReadingStatistic) obj;
        // Example: a statistic with date 5, userId 7, totals 120 and 30 binds 5, 7, 120, 30, then
        // 5, 7 for the WHERE clause.
        supportSQLiteStatement.bindLong(1, readingStatistic.date);
        supportSQLiteStatement.bindLong(2, readingStatistic.userId);
        supportSQLiteStatement.bindLong(3, readingStatistic.totalTimeSeconds);
        supportSQLiteStatement.bindLong(4, readingStatistic.pendingTimeSeconds);
        supportSQLiteStatement.bindLong(5, readingStatistic.date);
        supportSQLiteStatement.bindLong(6, readingStatistic.userId);
    }
}

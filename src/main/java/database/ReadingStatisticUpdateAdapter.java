package database;

import com.elritix.data.database.AppDatabase;

import entity.ReadingStatistic;

import v0.f_2;

/**
 * Updates one reading_statistic row found by its date and userId. A statistic with no matching row
 * changes nothing.
 */
public final class ReadingStatisticUpdateAdapter extends androidx.room.g_2 {
    public ReadingStatisticUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        ReadingStatistic readingStatistic = (ReadingStatistic) obj;
        // Indexes 1 to 4 follow the SET list and 5 to 6 the WHERE clause. So date and userId
        // appear twice, and the key columns are rewritten to their own values.
        supportSQLiteStatement.l(1, readingStatistic.date);
        supportSQLiteStatement.l(2, readingStatistic.userId);
        supportSQLiteStatement.l(3, readingStatistic.totalTimeSeconds);
        supportSQLiteStatement.l(4, readingStatistic.pendingTimeSeconds);
        supportSQLiteStatement.l(5, readingStatistic.date);
        supportSQLiteStatement.l(6, readingStatistic.userId);
    }
}

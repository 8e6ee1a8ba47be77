package database;

import androidx.room.g_2;

import com.elritix.data.database.AppDatabase;

import entity.ReadingStatistic;

import v0.DbStatement;

/**
 * INSERT OR ABORT: a row that conflicts with a constraint aborts the statement instead of
 * replacing the row, unlike the download insert.
 */
public final class ReadingStatisticInsertAdapter extends g_2 {
    public ReadingStatisticInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final void e(DbStatement statement, Object obj) {
        ReadingStatistic readingStatistic = (ReadingStatistic) obj;
        statement.bindLong(1, readingStatistic.date);
        statement.bindLong(2, readingStatistic.userId);
        statement.bindLong(3, readingStatistic.totalTimeSeconds);
        statement.bindLong(4, readingStatistic.pendingTimeSeconds);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
    }
}

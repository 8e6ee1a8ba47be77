/*
 * Binds one ReadingStatistic per insert into reading_statistic, mapping its four numeric fields in
 * the column order of the query.
 */
package database;

import androidx.room.EntityInsertionAdapter;

import com.elritix.data.database.AppDatabase;

import entity.ReadingStatistic;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingStatisticInsertAdapter extends EntityInsertionAdapter {
    public ReadingStatisticInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReadingStatistic readingStatistic = (ReadingStatistic) obj;
        statement.bindLong(1, readingStatistic.date);
        statement.bindLong(2, readingStatistic.userId);
        statement.bindLong(3, readingStatistic.totalTimeSeconds);
        statement.bindLong(4, readingStatistic.pendingTimeSeconds);
    }

    @Override
    public final String createQuery() {
        // OR ABORT rejects, with an error, a row that would break a uniqueness constraint instead
        // of replacing the existing row.
        return "INSERT OR ABORT INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
    }
}

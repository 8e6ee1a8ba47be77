/*
 * Holds the shared update that sets pendingTimeSeconds to zero for one date and userId, leaving
 * totalTimeSeconds unchanged.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class ResetPendingTimeStatement extends SharedSQLiteStatement {
    public ResetPendingTimeStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
    }
}

/*
 * Supplies a reusable update that moves history_op rows with uid zero or below to the uid bound as
 * its single parameter.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateHistoryUidStatement extends SharedSQLiteStatement {
    public UpdateHistoryUidStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update history_op set uid=? where uid<=0";
    }
}

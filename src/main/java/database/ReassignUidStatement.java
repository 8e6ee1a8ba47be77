/*
 * Supplies a reusable update that moves library rows with uid zero or below to the bound uid,
 * skipping rows that would break a constraint.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReassignUidStatement extends SharedSQLiteStatement {
    public ReassignUidStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update or ignore library set uid=? where uid<=0";
    }
}

/*
 * Supplies Room with a reusable delete, taking no parameters, that drops library rows whose uid is
 * zero or negative.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteInvalidUidStatement extends SharedSQLiteStatement {
    public DeleteInvalidUidStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from library where uid<=0";
    }
}

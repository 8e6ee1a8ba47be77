/*
 * Supplies Room with a reusable delete that removes one user's history_op rows whose id is at or
 * below a bound value.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryByIdStatement extends SharedSQLiteStatement {
    public DeleteHistoryByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from `history_op` where id <= ? and uid=?";
    }
}

/*
 * Supplies Room with a reusable delete that removes every history_op row belonging to the uid
 * bound as its single parameter.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryByUidStatement extends SharedSQLiteStatement {
    public DeleteHistoryByUidStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from `history_op` where uid=?";
    }
}

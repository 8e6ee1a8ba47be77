/*
 * Supplies reusable SQL that deletes shelf_op rows whose id is at most the first bound value and
 * whose uid equals the second.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShelfOpDeleteStatement extends SharedSQLiteStatement {
    public ShelfOpDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from `shelf_op` where id <= ? and uid=?";
    }
}

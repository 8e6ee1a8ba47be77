/*
 * Supplies reusable SQL that sets uid to the bound value on every shelf_op row whose uid is zero
 * or negative.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShelfOpUidUpdateStatement extends SharedSQLiteStatement {
    public ShelfOpUidUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update shelf_op set uid=? where uid<=0";
    }
}

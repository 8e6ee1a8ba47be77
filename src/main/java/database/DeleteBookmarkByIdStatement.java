/*
 * Shared statement that deletes the single bookmark whose id is bound to placeholder 1.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarkByIdStatement extends SharedSQLiteStatement {
    public DeleteBookmarkByIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from bookmark where id=?";
    }
}

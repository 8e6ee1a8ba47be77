/*
 * Shared statement deleting every bookmark whose userId equals the one bound value, across all
 * books.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarksByUserIdStatement extends SharedSQLiteStatement {
    public DeleteBookmarksByUserIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from bookmark where userId=?";
    }
}

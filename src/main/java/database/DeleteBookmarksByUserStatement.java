/*
 * Shared statement deleting the bookmarks of one book for one user, binding bookId first and
 * userId second.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarksByUserStatement extends SharedSQLiteStatement {
    public DeleteBookmarksByUserStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from bookmark where bookId=? and userId=?";
    }
}

/*
 * Shared statement that removes every bookmark row for every user and book, taking no arguments.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllBookmarksStatement extends SharedSQLiteStatement {
    public DeleteAllBookmarksStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from bookmark";
    }
}

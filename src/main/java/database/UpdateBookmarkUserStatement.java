/*
 * Shared statement that assigns the bound userId to every bookmark whose userId is zero or
 * negative.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookmarkUserStatement extends SharedSQLiteStatement {
    public UpdateBookmarkUserStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "update bookmark set userId=? where userId<=0";
    }
}

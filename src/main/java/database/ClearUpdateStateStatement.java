/*
 * Provides the shared SQL that resets bookUpdateState to 0 only for the bookId bound at
 * placeholder 1, leaving other rows unchanged.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearUpdateStateStatement extends SharedSQLiteStatement {
    public ClearUpdateStateStatement(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book` set bookUpdateState=0 where bookId=?";
    }
}

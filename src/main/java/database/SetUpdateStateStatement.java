/*
 * Provides the shared SQL that sets bookUpdateState to 1 for the bookId bound at placeholder 1,
 * leaving all other rows unchanged.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetUpdateStateStatement extends SharedSQLiteStatement {
    public SetUpdateStateStatement(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book` set bookUpdateState=1 where bookId=?";
    }
}

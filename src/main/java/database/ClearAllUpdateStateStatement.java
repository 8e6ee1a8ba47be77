/*
 * Provides the shared SQL that sets bookUpdateState to 0 on every row of book, with no
 * placeholders to bind.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearAllUpdateStateStatement extends SharedSQLiteStatement {
    public ClearAllUpdateStateStatement(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book` set bookUpdateState=0";
    }
}

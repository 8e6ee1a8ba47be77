/*
 * Supplies a reusable update that sets firstChapterId on all library rows of a book, with no
 * filter on uid.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetFirstChapterStatement extends SharedSQLiteStatement {
    public SetFirstChapterStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update library set firstChapterId=? where bookId=?";
    }
}

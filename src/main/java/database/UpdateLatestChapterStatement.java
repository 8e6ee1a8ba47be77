/*
 * Provides shared SQL that copies a book's stored chapterUpdateTime into chapterLatestUpdate, for
 * the row whose bookId is bound at placeholder 1.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLatestChapterStatement extends SharedSQLiteStatement {
    public UpdateLatestChapterStatement(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
    }
}

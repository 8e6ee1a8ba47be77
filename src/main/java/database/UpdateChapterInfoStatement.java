/*
 * Provides shared SQL that copies chapterUpdateTime into chapterLatestUpdate and sets
 * chapterCount, lastChapterId, lastChapterTitle and bookUpdateTime from placeholders 1 to 4, for
 * the bookId at placeholder 5.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateChapterInfoStatement extends SharedSQLiteStatement {
    public UpdateChapterInfoStatement(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
    }
}

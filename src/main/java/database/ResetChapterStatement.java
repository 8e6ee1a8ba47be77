/*
 * Supplies a reusable update that rewinds one user's reading position for a book, setting chapter
 * id and positions to zero and the title to empty.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetChapterStatement extends SharedSQLiteStatement {
    public ResetChapterStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
    }
}

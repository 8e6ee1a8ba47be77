/*
 * Shared statement deleting bookmarks that match all four bound values, in the order bookId,
 * userId, chapterPosition, chapterId.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBookmarkPositionStatement extends SharedSQLiteStatement {
    public DeleteBookmarkPositionStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
    }
}

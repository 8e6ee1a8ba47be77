package app.comment2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the stored like of one comment by its id. An id with no match changes nothing.
 */
public final class DeleteCommentLikeStatement extends SharedSQLiteStatement {
    public DeleteCommentLikeStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from comment_like where id=?";
    }
}

/*
 * Maps a CommentLike onto an INSERT OR REPLACE into comment_like, binding id to the first
 * parameter and the like flag to the second.
 */
package app.comment2;

import androidx.room.EntityInsertionAdapter;

import com.elritix.data.comment.database.AppDatabase;

import ab.CommentLike;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CommentLikeInsertAdapter extends EntityInsertionAdapter {
    public CommentLikeInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CommentLike commentLike = (CommentLike) entity;
        statement.bindLong(1, commentLike.id);
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getById reads any nonzero
        // value back as true.
        statement.bindLong(2, commentLike.like ? 1L : 0L);
    }
}

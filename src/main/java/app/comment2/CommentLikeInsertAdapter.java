package app.comment2;

import androidx.room.g_2;

import com.elritix.data.comment.database.AppDatabase;

import ab.CommentLike;
import v0.f_2;

public final class CommentLikeInsertAdapter extends g_2 {
    public CommentLikeInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        // The same id replaces the existing row, so an insert also serves as an update.
        return "INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?)";
    }

    @Override
    public final void e(f_2 statement, Object entity) {
        CommentLike commentLike = (CommentLike) entity;
        statement.l(1, commentLike.id);
        // The boolean is stored as 1 or 0.
        statement.l(2, commentLike.like ? 1L : 0L);
    }
}

package app.comment2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.elritix.data.comment.database.AppDatabase;

import ab.CommentLike;

public final class CommentLikeDaoImpl implements CommentLikeDao {
    public final RoomDatabase database;
    public final CommentLikeInsertAdapter insertAdapter;

    public CommentLikeDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new CommentLikeInsertAdapter(appDatabase);
    }

    @Override
    public final void insert(CommentLike commentLike) {
        RoomDatabase roomDatabase = this.database;
        // l() sits in finally, so it always follows c() even if g() throws; q() runs only after
        // g() returns normally.
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.insertAdapter.g(commentLike);
            roomDatabase.q();
        } finally {
            roomDatabase.l();
        }
    }

    @Override
    public final CommentLike getById(int id) {
        // Starts true and is cleared only for a stored 0, so any nonzero value reads as liked.
        boolean like = true;
        x_2 statement = x_2.d(1, "select * from comment_like where id=?");
        statement.l(1, id);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = m_2.k(roomDatabase, statement, false);
        // Stays null when no row matches the id.
        CommentLike commentLike = null;
        try {
            int idIndex = y0_2.B(cursor, "id");
            int likeIndex = y0_2.B(cursor, "like");
            if (cursor.moveToFirst()) {
                int rowId = cursor.getInt(idIndex);
                if (cursor.getInt(likeIndex) == 0) {
                    like = false;
                }
                commentLike = new CommentLike(rowId, like);
            }
        } finally {
            // Both are released even if reading the row throws.
            cursor.close();
            statement.t();
        }
        return commentLike;
    }
}

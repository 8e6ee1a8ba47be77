/*
 * Stores, reads and removes per-comment like flags in the comment_like table of a Room database.
 * Each method first checks that no suspending transaction is in progress, then runs its SQL. The
 * two write paths wrap the work in a transaction that is committed only if the statement
 * completes. The read builds a CommentLike from the first matching row. Inserts go through the
 * insertion adapter, while deletes reuse one shared compiled statement that is handed back after
 * each call.
 */
package app.comment2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elritix.data.comment.database.AppDatabase;

import ab.CommentLike;

public final class CommentLikeDaoImpl implements CommentLikeDao {
    public final RoomDatabase database;
    public final CommentLikeInsertAdapter insertAdapter;
    public final DeleteCommentLikeStatement deleteStatement;

    public CommentLikeDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new CommentLikeInsertAdapter(appDatabase);
        this.deleteStatement = new DeleteCommentLikeStatement(appDatabase);
    }

    @Override
    public final void insert(CommentLike commentLike) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE overwrites any existing row with the same id, so
            // inserting twice for one id leaves a single row holding the last values.
            this.insertAdapter.insert(commentLike);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final CommentLike getById(int id) {
        // Starts true and is cleared only when the stored column is 0, so any nonzero value reads
        // as liked; a row (7, 0) becomes CommentLike(7, false).
        boolean like = true;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from comment_like where id=?", 1);
        statement.bindLong(1, id);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, statement, false, null);
        CommentLike commentLike = null;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
            // With no matching row the cursor is empty and null is returned.
            if (cursor.moveToFirst()) {
                int rowId = cursor.getInt(idIndex);
                if (cursor.getInt(likeIndex) == 0) {
                    like = false;
                }
                commentLike = new CommentLike(rowId, like);
            }
        } finally {
            cursor.close();
            // Releasing hands the query object back to Room's shared pool, so it must not be used
            // after this.
            statement.release();
        }
        return commentLike;
    }

    @Override
    public final void delete(int id) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, id);
        roomDatabase.beginTransaction();
        try {
            // An id with no row deletes nothing and throws nothing.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // Released in finally so the shared statement is freed even when the delete fails.
            this.deleteStatement.release(statement);
        }
    }
}

/*
 * Reads and writes the history_op table through Room for one uid at a time. A read binds the uid
 * into a pooled RoomSQLiteQuery, walks the cursor and maps each row into a HistoryOp, newest id
 * first. Each write either hands a HistoryOp to the insert adapter or binds a uid into one of the
 * shared statements, and runs in its own transaction. Every acquired query or statement is handed
 * back in a finally block, so pooled objects are returned even when the SQL throws. Each method
 * asserts it is not inside a suspending transaction before touching the database.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import entity.HistoryOp;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryOpDaoImpl implements DownloadDao {
    /**
     * Every query, transaction and statement in this class runs against this one database.
     */
    public final RoomDatabase database;
    public final HistoryOpInsertAdapter insertAdapter;
    public final DeleteHistoryByUidStatement deleteByUidStatement;
    public final UpdateHistoryUidStatement updateUidStatement;

    public HistoryOpDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new HistoryOpInsertAdapter(database);
        new DeleteHistoryByIdStatement(database);
        this.deleteByUidStatement = new DeleteHistoryByUidStatement(database);
        this.updateUidStatement = new UpdateHistoryUidStatement(database);
    }

    @Override
    public final ArrayList getHistory(int uid) {
        // The 1 is the number of bind arguments; the query comes from a pool and must be released
        // in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1);
        query.bindLong(1, uid);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(db, query, false, null);

        ArrayList list;
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            // An empty result gives an empty list, never null.
            list = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // Only id is read as nullable, so a NULL id stays null in the HistoryOp.
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                list.add(new HistoryOp(id, cursor.getInt(uidIndex), cursor.getInt(bookIdIndex), cursor.getInt(chapterIdIndex), cursor.getInt(readTimeIndex)));
            }
        } finally {
            // The cursor is closed before the query goes back to the pool.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final void insert(HistoryOp historyOp) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            // The insert is INSERT OR ABORT, so a clashing id throws here; endTransaction then
            // rolls back because setTransactionSuccessful was skipped.
            this.insertAdapter.insert(historyOp);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final void deleteByUid(int uid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteByUidStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Bound before the transaction opens; index 1 is the uid in where uid=?.
        statement.bindLong(1, uid);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction so the shared statement is free for the next caller
            // even when the delete throws.
            sharedStatement.release(statement);
        }

    }

    @Override
    public final void updateUid(int uid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.updateUidStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The uid fills set uid=?, so every row with uid zero or below takes it; updateUid(15)
        // turns rows with uid 0 or -1 into uid 15.
        statement.bindLong(1, uid);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }
}

/*
 * Implements the download table's reads and writes on the Room database handed in at construction.
 * One-shot reads acquire a RoomSQLiteQuery, bind it, map each row's ten columns to a Download and
 * release the query in a finally block. The observe methods instead bind a query and hand it to a
 * callable that RxRoom reruns whenever the download table changes. Writes run inside a
 * transaction: inserts go through an insertion adapter, while removals and progress updates bind a
 * shared prepared statement, execute it and hand it back.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import com.elritix.data.database.AppDatabase;

import entity.Download;
import entity.VertInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadDaoImpl implements ReadProgressDao {
    /**
     * Shared with BookDownloadCallable and UserDownloadsCallable, which open their cursors on it.
     */
    public final RoomDatabase database;
    public final DownloadInsertAdapter downloadInsertionAdapter;
    public final DownloadUpdateStatement downloadProgressStatement;
    /**
     * Holds a DownloadDeleteStatement; removeDownload acquires and releases it.
     */
    public final DownloadDeleteStatement downloadUpdateStatement;

    public DownloadDaoImpl(AppDatabase database) {
        this.database = database;
        this.downloadInsertionAdapter = new DownloadInsertAdapter(database);
        this.downloadUpdateStatement = new DownloadDeleteStatement(database);
        this.downloadProgressStatement = new DownloadUpdateStatement(database);
    }

    @Override
    public final Download getDownload(int bookId, int userId) {
        // acquire takes the placeholder count, 2 here, which must match the number of question
        // marks in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2);
        query.bindLong(1, bookId);
        query.bindLong(2, userId);
        // Room's check that this blocking read is not run inside a suspending transaction; it
        // comes before the cursor is opened.
        this.database.assertNotSuspendingTransaction();
        Cursor openCursor = DBUtil.query(this.database, query, false, null);
        Download download = null;
        String subClassName;
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "userId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "subClassName");
            int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "downloadState");
            int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "downloadedChapterNum");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "chapterId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "updateTime");
            int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "downloadingChapterNum");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "vert");
            // No match leaves download at its initial null; if several rows match, only the first
            // is returned.
            if (openCursor.moveToFirst()) {
                int downloadUserId = openCursor.getInt(userIdIndex);
                int downloadBookId = openCursor.getInt(bookIdIndex);
                String bookName = openCursor.isNull(bookNameIndex) ? null : openCursor.getString(bookNameIndex);
                if (openCursor.isNull(subClassNameIndex)) {
                    subClassName = null;
                } else {
                    subClassName = openCursor.getString(subClassNameIndex);
                }
                // Arguments follow the Download constructor order, not the read order; a null vert
                // column gives a null VertInfo argument, otherwise its text is wrapped.
                download = new Download(downloadUserId, downloadBookId, bookName, subClassName, openCursor.isNull(vertIndex) ? null : new VertInfo(openCursor.isNull(vertIndex) ? null : openCursor.getString(vertIndex)), openCursor.getInt(downloadStateIndex), openCursor.getInt(downloadedChapterNumIndex), openCursor.getInt(chapterIdIndex), openCursor.getLong(updateTimeIndex), openCursor.getInt(downloadingChapterNumIndex));
            }
            return download;
        } finally {
            // The cursor is closed before query.release(), on both the return and the exception path.
            openCursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList getDownloadsByUser(int userId) {
        // Rows come back by ascending downloadState, with no tie order given; observeDownloads
        // sorts differently.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState", 1);
        query.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor openCursor = DBUtil.query(this.database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "userId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "bookId");
            int bookNameIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "bookName");
            int subClassNameIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "subClassName");
            int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "downloadState");
            int downloadedChapterNumIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "downloadedChapterNum");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "chapterId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "updateTime");
            int downloadingChapterNumIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "downloadingChapterNum");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(openCursor, "vert");
            // The list is presized to the row count; with no matching rows an empty list, never
            // null, is returned.
            ArrayList arrayList = new ArrayList(openCursor.getCount());
            // moveToNext starts before the first row, so every row is visited once, in the query's
            // sort order.
            while (openCursor.moveToNext()) {
                String subClassName;
                int downloadUserId = openCursor.getInt(userIdIndex);
                int bookId = openCursor.getInt(bookIdIndex);
                String bookName = openCursor.isNull(bookNameIndex) ? null : openCursor.getString(bookNameIndex);
                if (openCursor.isNull(subClassNameIndex)) {
                    subClassName = null;
                } else {
                    subClassName = openCursor.getString(subClassNameIndex);
                }
                arrayList.add(new Download(downloadUserId, bookId, bookName, subClassName, openCursor.isNull(vertIndex) ? null : new VertInfo(openCursor.isNull(vertIndex) ? null : openCursor.getString(vertIndex)), openCursor.getInt(downloadStateIndex), openCursor.getInt(downloadedChapterNumIndex), openCursor.getInt(chapterIdIndex), openCursor.getLong(updateTimeIndex), openCursor.getInt(downloadingChapterNumIndex)));
            }
            return arrayList;
        } finally {
            openCursor.close();
            // Released only after the cursor is closed, also when mapping throws.
            query.release();
        }
    }

    @Override
    public final void insertDownload(Download download) {
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            this.downloadInsertionAdapter.insert(download);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The returned Flowable emits the first matching row on subscription and again after each
     * change to the download table.
     */
    @Override
    public final Flowable observeDownload(int bookId, int userId) {
        // Same SQL and binding as getDownload, but no assertNotSuspendingTransaction call, since
        // the read runs later inside BookDownloadCallable.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2);
        query.bindLong(1, bookId);
        query.bindLong(2, userId);
        // The query is handed over with its arguments already set. From here the callable owns it,
        // and this method never calls query.release().
        return RxRoom.createFlowable(this.database, new String[]{"download"}, new BookDownloadCallable(this, query));
    }

    @Override
    public final Flowable observeDownloads(int userId) {
        // Sorted by downloadState descending, then updateTime ascending: rows (state 0, time 5),
        // (state 2, time 9), (state 2, time 3) come out as (2, 3), (2, 9), (0, 5).
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState desc, updateTime", 1);
        query.bindLong(1, userId);
        // As in observeDownload, the bound query passes to the callable, which releases it only in
        // finalize; the Flowable re-emits the full list after each change to the download table.
        return RxRoom.createFlowable(this.database, new String[]{"download"}, new UserDownloadsCallable(this, query));
    }

    @Override
    public final void removeDownload(int bookId, int userId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is reused across calls and must be handed back with release, which
        // the finally block does after the transaction ends.
        SupportSQLiteStatement statement = this.downloadUpdateStatement.acquire();
        // Placeholder order is bookId then userId, as in getDownload.
        statement.bindLong(1, bookId);
        statement.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            // A call with no matching row deletes nothing and raises no error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.downloadUpdateStatement.release(statement);
        }
    }

    @Override
    public final void updateDownload(int bookId, int userId, int downloadState, int downloadedChapterNum, long updateTime, int downloadingChapterNum) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.downloadProgressStatement.acquire();
        // Positions 1 to 4 carry the new values and 5 to 6 the bookId and userId key. They must
        // line up with the acquired statement's placeholders.
        statement.bindLong(1, downloadState);
        statement.bindLong(2, downloadedChapterNum);
        statement.bindLong(3, updateTime);
        statement.bindLong(4, downloadingChapterNum);
        statement.bindLong(5, bookId);
        statement.bindLong(6, userId);
        // The update runs in its own transaction; a failure skips setTransactionSuccessful so
        // endTransaction rolls it back. chapterId is not among the bound values.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released last, so the statement is returned even if executeUpdateDelete throws.
            this.downloadProgressStatement.release(statement);
        }
    }
}

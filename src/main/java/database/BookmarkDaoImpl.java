/*
 * Stores, deletes and reads bookmark rows through Room on the given database. Each write acquires
 * a shared compiled statement or the insertion adapter, binds its arguments and runs inside a
 * transaction; statements are released in the finally block so the next call can reuse them.
 * getBookmarks reads synchronously and maps each row to a Bookmark. observeBookmarks hands its
 * bound query to a BookmarkListCallable, which RxRoom reruns whenever the bookmark table changes.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.Bookmark;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkDaoImpl implements ChapterStateDao {
    /**
     * Database shared by every statement, adapter and query here; BookmarkListCallable also reads
     * it through this field.
     */
    public final RoomDatabase __db;

    public final BookmarkInsertAdapter insertAdapter;

    public final DeleteBookmarkByIdStatement deleteByIdStatement;

    public final DeleteBookmarkPositionStatement deleteByPositionStatement;

    /**
     * Compiled statement that moves bookmarks whose userId is zero or negative to a given user.
     */
    public final UpdateBookmarkUserStatement updateUserStatement;

    public BookmarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new BookmarkInsertAdapter(__db);
        this.deleteByIdStatement = new DeleteBookmarkByIdStatement(__db);
        new DeleteBookmarksByUserStatement(__db);
        new DeleteAllBookmarksStatement(__db);
        this.deleteByPositionStatement = new DeleteBookmarkPositionStatement(__db);
        new DeleteBookmarksByUserIdStatement(__db);
        this.updateUserStatement = new UpdateBookmarkUserStatement(__db);
    }

    @Override
    public void updateUserId(int userId) {
        // Room throws here when this is called from inside a suspending transaction, so this
        // blocking call must run outside one.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateUserStatement.acquire();
        _stmt.bindLong(1, userId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement is released, and both steps run even
            // when the update throws. A failed update therefore rolls back, and the shared
            // statement is not left held.
            this.__db.endTransaction();
            this.updateUserStatement.release(_stmt);
        }
    }

    @Override
    public void deleteBookmark(int id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteBookmarkPosition(int chapterPosition, int chapterId, int bookId, int userId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByPositionStatement.acquire();
        _stmt.bindLong(1, bookId);
        _stmt.bindLong(2, userId);
        _stmt.bindLong(3, chapterPosition);
        _stmt.bindLong(4, chapterId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteByPositionStatement.release(_stmt);
        }
    }

    @Override
    public ArrayList<Bookmark> getBookmarks(int chapterId, int bookId, int userId) {
        final String _sql = "select * from bookmark where chapterId=? and bookId=? and userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, chapterId);
        _statement.bindLong(2, bookId);
        _statement.bindLong(3, userId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            final int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
            final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
            final int _cursorIndexOfMarkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "markDesc");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final ArrayList<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Bookmark _item;
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                final int _tmpIndexPosition;
                _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
                final String _tmpChapterTitle;
                // Nullable text columns stay null rather than being read as strings.
                if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
                    _tmpChapterTitle = null;
                } else {
                    _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
                }
                final String _tmpMarkDesc;
                if (_cursor.isNull(_cursorIndexOfMarkDesc)) {
                    _tmpMarkDesc = null;
                } else {
                    _tmpMarkDesc = _cursor.getString(_cursorIndexOfMarkDesc);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                _item = new Bookmark(_tmpBookId, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpMarkDesc, _tmpCreateTime, _tmpUserId);
                // id is not a constructor argument, so it is set after construction from its own
                // column.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query is returned to Room's pool even if mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertBookmark(Bookmark bookmark) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            insertAdapter.insert(bookmark);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flowable<List<Bookmark>> observeBookmarks(int bookId, int userId) {
        final String _sql = "select * from bookmark where bookId=? and userId=? order by createTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, bookId);
        _statement.bindLong(2, userId);
        return RxRoom.createFlowable(__db, new String[]{"bookmark"}, new BookmarkListCallable(this, _statement));
    }
}

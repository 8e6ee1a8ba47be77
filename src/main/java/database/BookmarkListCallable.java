/*
 * Runs a bound bookmark query and maps each row into a Bookmark list.
 * BookmarkDaoImpl.observeBookmarks passes it to RxRoom, which calls it at subscription and again
 * after each bookmark table change. The same query object is reused across these calls, so call
 * closes only its cursor, and the query goes back to Room's pool in finalize.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.Bookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkListCallable implements Callable<List<Bookmark>> {
    /**
     * Already bound query, owned by this callable from construction until finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database through its __db field.
     */
    public final BookmarkDaoImpl dao;

    public BookmarkListCallable(BookmarkDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Bookmark> call() throws Exception {
        Cursor _cursor = DBUtil.query(dao.__db, query, false);
        List _result;
        try {
            int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
            int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
            int _cursorIndexOfMarkDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "markDesc");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count; an empty result gives an empty list, never null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                Bookmark _item;
                int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                int _tmpIndexPosition;
                _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
                String _tmpChapterTitle;
                // NULL text columns become null rather than being read as strings.
                _tmpChapterTitle = _cursor.isNull(_cursorIndexOfChapterTitle) ? null : _cursor.getString(_cursorIndexOfChapterTitle);
                String _tmpMarkDesc;
                _tmpMarkDesc = _cursor.isNull(_cursorIndexOfMarkDesc) ? null : _cursor.getString(_cursorIndexOfMarkDesc);
                long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                _item = new Bookmark(_tmpBookId, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpMarkDesc, _tmpCreateTime, _tmpUserId);
                // id is filled after construction because the Bookmark constructor does not take
                // it.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
        } finally {
            // Only the cursor is closed here; the query stays bound so the next rerun can use it.
            _cursor.close();
        }

        return _result;
    }

    @Override
    public void finalize() {
        // Runs when the callable is garbage collected, so the query stays bound for every rerun
        // until then.
        query.release();
    }
}

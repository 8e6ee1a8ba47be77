/*
 * Maps every download row of one user to a list, using the query that
 * DownloadDaoImpl.observeDownloads has bound and sorted. RxRoom.createFlowable runs call() on
 * subscription and again whenever the download table is invalidated, so the same instance and
 * query serve every emission. Each run opens a fresh cursor on the DAO's database, builds a new
 * list and closes the cursor. The query is released only in finalize.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import entity.Download;
import entity.VertInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserDownloadsCallable implements Callable {
    /**
     * Only its database field is used, to open the cursor in call().
     */
    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery query;

    /**
     * call() never calls query.release(), so the same query object stays usable across repeated call()
     * runs. t() runs only when this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    public UserDownloadsCallable(DownloadDaoImpl sourceMethod, RoomSQLiteQuery roomQuery) {
        this.dao = sourceMethod;
        this.query = roomQuery;
    }

    @Override
    public final Object call() throws Exception {
        // The false argument leaves the cursor uncopied and null passes no cancellation signal;
        // the cursor is closed in the finally block.
        Cursor openCursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // A column missing from the result makes getColumnIndexOrThrow throw before any row is
            // mapped.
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
            // Presized to the row count; a user with no downloads yields an empty list, not null.
            ArrayList arrayList = new ArrayList(openCursor.getCount());
            while (openCursor.moveToNext()) {
                String bookName;
                int userId = openCursor.getInt(userIdIndex);
                int bookId = openCursor.getInt(bookIdIndex);
                if (openCursor.isNull(bookNameIndex)) {
                    bookName = null;
                } else {
                    bookName = openCursor.getString(bookNameIndex);
                }
                String subClassName = openCursor.isNull(subClassNameIndex) ? null : openCursor.getString(subClassNameIndex);
                int downloadState = openCursor.getInt(downloadStateIndex);
                int downloadedChapterNum = openCursor.getInt(downloadedChapterNumIndex);
                int chapterId = openCursor.getInt(chapterIdIndex);
                long updateTime = openCursor.getLong(updateTimeIndex);
                int downloadingChapterNum = openCursor.getInt(downloadingChapterNumIndex);
                // vert is passed fifth, ahead of downloadState; a null vert column gives a null
                // argument, otherwise its text is wrapped in a VertInfo.
                arrayList.add(new Download(userId, bookId, bookName, subClassName, openCursor.isNull(vertIndex) ? null : new VertInfo(openCursor.isNull(vertIndex) ? null : openCursor.getString(vertIndex)), downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum));
            }
            return arrayList;
        } finally {
            openCursor.close();
        }
    }
}

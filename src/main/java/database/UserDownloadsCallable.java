package database;

import android.database.Cursor;

import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;

import entity.Download;
import entity.VertInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the given query to a Download, in the order the query's SQL defines. An empty
 * result gives an empty list, never null.
 */
public final class UserDownloadsCallable implements Callable {
    public final DownloadDaoImpl dao;
    public final x_2 query;

    /**
     * call() never calls query.t(), so the same query object stays usable across repeated call()
     * runs. t() runs only when this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.query.t();
    }

    public UserDownloadsCallable(DownloadDaoImpl sourceMethod, x_2 roomQuery) {
        this.dao = sourceMethod;
        this.query = roomQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor openCursor = m_2.k(this.dao.database, this.query, false);
        try {
            int userIdIndex = y0_2.B(openCursor, "userId");
            int bookIdIndex = y0_2.B(openCursor, "bookId");
            int bookNameIndex = y0_2.B(openCursor, "bookName");
            int subClassNameIndex = y0_2.B(openCursor, "subClassName");
            int downloadStateIndex = y0_2.B(openCursor, "downloadState");
            int downloadedChapterNumIndex = y0_2.B(openCursor, "downloadedChapterNum");
            int chapterIdIndex = y0_2.B(openCursor, "chapterId");
            int updateTimeIndex = y0_2.B(openCursor, "updateTime");
            int downloadingChapterNumIndex = y0_2.B(openCursor, "downloadingChapterNum");
            int vertIndex = y0_2.B(openCursor, "vert");
            // Presized to the row count, so the loop never has to grow the list.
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
                // A null vert column gives a null VertInfo, not a VertInfo wrapping null. vert is
                // passed fifth, ahead of downloadState.
                arrayList.add(new Download(userId, bookId, bookName, subClassName, openCursor.isNull(vertIndex) ? null : new VertInfo(openCursor.isNull(vertIndex) ? null : openCursor.getString(vertIndex)), downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum));
            }
            return arrayList;
        } finally {
            openCursor.close();
        }
    }
}

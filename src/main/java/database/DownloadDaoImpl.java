package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.d0_2;
import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.elritix.data.database.AppDatabase;

import entity.Download;
import entity.VertInfo;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

import v0.f_2;

/**
 * Access to the download table. Reads return null or an empty list when nothing matches. Each
 * write runs in its own transaction, so an exception leaves the table unchanged.
 */
public final class DownloadDaoImpl implements DownloadDao {
    public final RoomDatabase database;
    public final DownloadInsertAdapter downloadInsertionAdapter;
    public final DownloadUpdateStatement downloadProgressStatement;
    /**
     * This field holds the DownloadDeleteStatement, and removeDownload is its only user here.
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
        // Placeholders are bookId then userId, the same order as this method's parameters.
        x_2 query = x_2.d(2, "select * from download where bookId=? and userId=?");
        query.l(1, bookId);
        query.l(2, userId);
        // Comes before the blocking read. observeDownload and observeDownloads skip it because
        // they open no cursor themselves.
        this.database.assertNotSuspendingTransaction();
        Cursor openCursor = m_2.k(this.database, query, false);
        Download download = null;
        String subClassName;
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
            // Only the first matching row is used, and no match returns null.
            if (openCursor.moveToFirst()) {
                int downloadUserId = openCursor.getInt(userIdIndex);
                int downloadBookId = openCursor.getInt(bookIdIndex);
                String bookName = openCursor.isNull(bookNameIndex) ? null : openCursor.getString(bookNameIndex);
                if (openCursor.isNull(subClassNameIndex)) {
                    subClassName = null;
                } else {
                    subClassName = openCursor.getString(subClassNameIndex);
                }
                download = new Download(downloadUserId, downloadBookId, bookName, subClassName, openCursor.isNull(vertIndex) ? null : new VertInfo(openCursor.isNull(vertIndex) ? null : openCursor.getString(vertIndex)), openCursor.getInt(downloadStateIndex), openCursor.getInt(downloadedChapterNumIndex), openCursor.getInt(chapterIdIndex), openCursor.getLong(updateTimeIndex), openCursor.getInt(downloadingChapterNumIndex));
            }
            return download;
        } finally {
            // The cursor is closed before query.t(), on both the return and the exception path.
            openCursor.close();
            query.t();
        }
    }

    @Override
    public final ArrayList getDownloadsByUser(int userId) {
        // Sorted by downloadState ascending only, so rows with equal state come back in no fixed
        // order. observeDownloads sorts differently.
        x_2 query = x_2.d(1, "select * from download where userId=? order by downloadState");
        query.l(1, userId);
        this.database.assertNotSuspendingTransaction();
        Cursor openCursor = m_2.k(this.database, query, false);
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
            ArrayList arrayList = new ArrayList(openCursor.getCount());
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
            query.t();
        }
    }

    @Override
    public final void insertDownload(Download download) {
        this.database.assertNotSuspendingTransaction();
        // If the adapter call throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the insert back.
        this.database.beginTransaction();
        try {
            this.downloadInsertionAdapter.g(download);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final FlowableFlatMapMaybe observeDownload(int bookId, int userId) {
        x_2 query = x_2.d(2, "select * from download where bookId=? and userId=?");
        query.l(1, bookId);
        query.l(2, userId);
        // The query is handed over with its arguments already set. From here the callable owns it,
        // and this method never calls query.t().
        return d0_2.a(this.database, new String[]{"download"}, new BookDownloadCallable(this, query));
    }

    @Override
    public final FlowableFlatMapMaybe observeDownloads(int userId) {
        // Highest downloadState first, then the oldest updateTime first within each state.
        x_2 query = x_2.d(1, "select * from download where userId=? order by downloadState desc, updateTime");
        query.l(1, userId);
        return d0_2.a(this.database, new String[]{"download"}, new UserDownloadsCallable(this, query));
    }

    @Override
    public final void removeDownload(int userId, int bookId) {
        this.database.assertNotSuspendingTransaction();
        f_2 statement = this.downloadUpdateStatement.acquire();
        // Placeholder order is userId then bookId, the reverse of getDownload's.
        statement.l(1, userId);
        statement.l(2, bookId);
        this.database.beginTransaction();
        try {
            statement.Q();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, even when execution fails, so the shared
            // statement can be acquired again.
            this.downloadUpdateStatement.release(statement);
        }
    }

    @Override
    public final void updateDownload(int userId, int bookId, int chapterId, int downloadedChapterNum, long updateTime, int downloadState) {
        this.database.assertNotSuspendingTransaction();
        f_2 statement = this.downloadProgressStatement.acquire();
        // Positions 1 to 4 carry the new values and 5 to 6 the userId and bookId key. They must
        // line up with the acquired statement's placeholders. downloadingChapterNum is not among
        // them.
        statement.l(1, chapterId);
        statement.l(2, downloadedChapterNum);
        statement.l(3, updateTime);
        statement.l(4, downloadState);
        statement.l(5, userId);
        statement.l(6, bookId);
        this.database.beginTransaction();
        try {
            statement.Q();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.downloadProgressStatement.release(statement);
        }
    }
}

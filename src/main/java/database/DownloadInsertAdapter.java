/*
 * Writes a Download entity into the download table. The parent insertion adapter compiles the
 * query below once and calls bind for each entity before it executes the statement. Each bind
 * index must therefore match a placeholder position in that query.
 */
package database;

import androidx.room.EntityInsertionAdapter;

import com.elritix.data.database.AppDatabase;

import entity.Download;
import entity.VertInfo;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadInsertAdapter extends EntityInsertionAdapter {
    public DownloadInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Download download = (Download) obj;
        statement.bindLong(1, download.userId);
        statement.bindLong(2, download.bookId);
        String str = download.bookName;
        // A missing text field is bound as SQL NULL instead of being passed to bindString.
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        String str2 = download.subClassName;
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        statement.bindLong(5, download.downloadState);
        statement.bindLong(6, download.downloadedChapterNum);
        statement.bindLong(7, download.chapterId);
        statement.bindLong(8, download.updateTime);
        statement.bindLong(9, download.downloadingChapterNum);
        // The vert column stores only the value string of VertInfo, so a missing VertInfo and a
        // null value both end up as NULL.
        VertInfo vertInfo = download.vert;
        if (vertInfo != null) {
            String str3 = vertInfo.value;
            if (str3 == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, str3);
            }
        } else {
            statement.bindNull(10);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`,`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`,`downloadingChapterNum`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}

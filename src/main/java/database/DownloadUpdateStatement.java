/*
 * Supplies the shared update that rewrites the progress fields of one user's download of one book.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DownloadUpdateStatement extends SharedSQLiteStatement {
    public DownloadUpdateStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // Parameters 1 to 4 carry the new values, 5 is bookId and 6 is userId.
        return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
    }
}

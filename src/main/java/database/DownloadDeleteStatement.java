/*
 * Supplies the SQL for a shared, reusable compiled statement that removes the download row for one
 * book and one user.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DownloadDeleteStatement extends SharedSQLiteStatement {
    public DownloadDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // Callers bind bookId at index 1 and userId at index 2, the reverse of the order the
        // insert adapter binds these two ids.
        return "delete from download where bookId=? and userId=?";
    }
}

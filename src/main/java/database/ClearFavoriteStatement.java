/*
 * Supplies Room with a reusable update that sets favorite and favTime to zero on one user's
 * library row for one book.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearFavoriteStatement extends SharedSQLiteStatement {
    public ClearFavoriteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update library set favorite=0, favTime=0 where bookId=? and uid=?";
    }
}

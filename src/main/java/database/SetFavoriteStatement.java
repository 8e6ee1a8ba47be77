/*
 * Supplies a reusable update that marks one user's library row for a book as favorite and stores
 * the bound favTime.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetFavoriteStatement extends SharedSQLiteStatement {
    public SetFavoriteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
    }
}

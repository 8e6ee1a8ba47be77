/*
 * Supplies a reusable update that sets the autoSubscribe flag, bound as 1 or 0, on one user's
 * library row for a book.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetAutoSubscribeStatement extends SharedSQLiteStatement {
    public SetAutoSubscribeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update library set autoSubscribe=? where bookId=? and uid=?";
    }
}

/*
 * Defines the reusable delete that removes the subscribe rows matching both bookId and userId,
 * bound in that order.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DeleteSubscribeStatement extends SharedSQLiteStatement {
    public DeleteSubscribeStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from subscribe where bookId=? and userId=?";
    }
}

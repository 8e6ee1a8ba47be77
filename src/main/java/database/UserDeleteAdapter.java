package database;

import androidx.room.g_2;

import com.elritix.data.database.AppDatabase;

import v0.SupportSQLiteStatement;

import entity.User;

/**
 * Deletes a user row by uid alone.
 */
public final class UserDeleteAdapter extends g_2 {
    public UserDeleteAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Only uid is bound, and every other field of the item is ignored.
        statement.bindLong(1, ((User) item).uid);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
    }
}

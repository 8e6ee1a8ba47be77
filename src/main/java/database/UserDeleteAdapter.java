/*
 * Deletes the user row whose uid matches the User passed in. uid is the only field read from the
 * entity, and it fills the single placeholder.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.User;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public UserDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast throws for any item that is not a User.
        statement.bindLong(1, ((User) item).uid);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
    }
}

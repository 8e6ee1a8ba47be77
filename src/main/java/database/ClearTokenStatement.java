/*
 * Shared statement that sets token to NULL on every user row while keeping the rows themselves.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class ClearTokenStatement extends SharedSQLiteStatement {

    public ClearTokenStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "update user set token=NULL";
    }
}

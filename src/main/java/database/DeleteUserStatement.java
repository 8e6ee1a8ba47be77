/*
 * Shared statement that removes every row of the user table and takes no bound arguments.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DeleteUserStatement extends SharedSQLiteStatement {

        public DeleteUserStatement(AppDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "delete from user";
        }
    }

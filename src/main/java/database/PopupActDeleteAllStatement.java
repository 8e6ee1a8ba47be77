/*
 * Supplies the shared statement that empties the popup table; it takes no parameters.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class PopupActDeleteAllStatement extends SharedSQLiteStatement {
    public PopupActDeleteAllStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from popupactentity";
    }
}

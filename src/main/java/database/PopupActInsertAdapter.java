/*
 * Turns a PopupAct into twelve bound values for an insert into PopupActEntity. With OR ABORT, a
 * row that breaks a unique or primary key constraint makes the insert throw and leaves the table
 * unchanged.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import entity.PopupAct;

public final class PopupActInsertAdapter extends EntityInsertionAdapter<PopupAct> {
    public PopupActInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PopupAct value) {
        // Placeholders 1 to 12 follow the column list in createQuery, so the two must change
        // together.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.popPosition);
        // Each text field binds SQL NULL when it is null, since bindString does not accept null.
        if (value.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.title);
        }

        if (value.desc == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.desc);
        }

        if (value.image == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.image);
        }

        if (value.url == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.url);
        }

        // startTime, endTime and displayTime are bound as integers.
        statement.bindLong(7, value.startTime);
        statement.bindLong(8, value.endTime);
        if (value.icon == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.icon);
        }

        if (value.cancelRectF == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.cancelRectF);
        }

        if (value.confirmRectF == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.confirmRectF);
        }

        statement.bindLong(12, value.displayTime);
    }
}

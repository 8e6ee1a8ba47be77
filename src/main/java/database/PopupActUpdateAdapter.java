/*
 * Binds a PopupAct to an update that rewrites every stored field of the row whose id matches. The
 * parent adapter compiles the query once and calls bind for each entity it handles.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.elritix.data.database.AppDatabase;

import entity.PopupAct;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PopupActUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PopupActUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PopupAct popupAct = (PopupAct) obj;
        // Index 1 sets id to its own value, and the same id is bound again at 13 for the WHERE
        // clause.
        statement.bindLong(1, popupAct.id);
        statement.bindLong(2, popupAct.popPosition);
        // Each absent string is bound as SQL NULL, so a field set to null on the entity is cleared
        // in the table.
        String str = popupAct.title;
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        String str2 = popupAct.desc;
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        String str3 = popupAct.image;
        if (str3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str3);
        }
        String str4 = popupAct.url;
        if (str4 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str4);
        }
        statement.bindLong(7, popupAct.startTime);
        statement.bindLong(8, popupAct.endTime);
        String str5 = popupAct.icon;
        if (str5 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str5);
        }
        String str6 = popupAct.cancelRectF;
        if (str6 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str6);
        }
        String str7 = popupAct.confirmRectF;
        if (str7 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str7);
        }
        statement.bindLong(12, popupAct.displayTime);
        statement.bindLong(13, popupAct.id);
    }

    @Override
    public final String createQuery() {
        // SQLite table names are case-insensitive, so PopupActEntity names the same table the DAO
        // queries as popupactentity. OR ABORT makes a constraint failure undo this statement and
        // raise an error.
        return "UPDATE OR ABORT `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?";
    }
}

/*
 * Turns every row of a bound popup query into a PopupAct and returns them together as a list, for
 * a reactive query that may run it again and again. The query stays with this callable across runs
 * and goes back to Room's pool when the callable is finalized.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import entity.PopupAct;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PopupActListCallable implements Callable {
    public final PopupActDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PopupActListCallable(PopupActDaoImpl popupActDaoImpl, RoomSQLiteQuery query) {
        this.dao = popupActDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        String url;
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indexes are resolved by column name, so the query may select columns in any order,
            // but a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int popPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "popPosition");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int cancelRectFIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelRectF");
            int confirmRectFIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmRectF");
            int displayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayTime");
            // The list is sized to the row count up front, so an empty result yields an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                int popPosition = cursor.getInt(popPositionIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String desc = cursor.isNull(descIndex) ? null : cursor.getString(descIndex);
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                if (cursor.isNull(urlIndex)) {
                    url = null;
                } else {
                    url = cursor.getString(urlIndex);
                }
                // The arguments must follow the PopupAct constructor. Nullable text columns become
                // null, while startTime, endTime and displayTime are read as plain longs.
                arrayList.add(new PopupAct(id, popPosition, title, desc, image, url, cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(cancelRectFIndex) ? null : cursor.getString(cancelRectFIndex), cursor.isNull(confirmRectFIndex) ? null : cursor.getString(confirmRectFIndex), cursor.getLong(displayTimeIndex)));
            }
            return arrayList;
        } finally {
            // Closing happens even if a lookup throws; the query itself is kept for the next run.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here, not at the end of call(), lets the same bound query serve every rerun.
        this.statement.release();
    }
}

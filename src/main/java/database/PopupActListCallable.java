package database;

import android.database.Cursor;

import androidx.room.x_2;

import com.facebook.share.internal.m_2;
import com.google.android.play.core.assetpacks.y0_2;

import entity.PopupAct;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the given query to a PopupAct and returns them as a list. An empty result
 * gives an empty list, never null.
 */
public final class PopupActListCallable implements Callable {
    public final PopupActDaoImpl dao;
    public final x_2 statement;

    public PopupActListCallable(PopupActDaoImpl popupActDaoImpl, x_2 query) {
        this.dao = popupActDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        String url;
        Cursor cursor = m_2.k(this.dao.database, this.statement, false);
        try {
            int idIndex = y0_2.B(cursor, "id");
            int popPositionIndex = y0_2.B(cursor, "popPosition");
            int titleIndex = y0_2.B(cursor, "title");
            int descIndex = y0_2.B(cursor, "desc");
            int imageIndex = y0_2.B(cursor, "image");
            int urlIndex = y0_2.B(cursor, "url");
            int startTimeIndex = y0_2.B(cursor, "startTime");
            int endTimeIndex = y0_2.B(cursor, "endTime");
            int iconIndex = y0_2.B(cursor, "icon");
            int cancelRectFIndex = y0_2.B(cursor, "cancelRectF");
            int confirmRectFIndex = y0_2.B(cursor, "confirmRectF");
            int displayTimeIndex = y0_2.B(cursor, "displayTime");
            // The list is sized from the row count so it need not grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Starting before the first row, moveToNext visits each row once, including the first.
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
                // Text columns that are NULL map to null, and numeric columns are read directly.
                arrayList.add(new PopupAct(id, popPosition, title, desc, image, url, cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(cancelRectFIndex) ? null : cursor.getString(cancelRectFIndex), cursor.isNull(confirmRectFIndex) ? null : cursor.getString(confirmRectFIndex), cursor.getLong(displayTimeIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released here rather than after call(), so it stays usable for repeated calls.
     */
    @Override
    public final void finalize() {
        this.statement.t();
    }
}

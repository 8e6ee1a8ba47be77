/*
 * Turns a Bookmark into the nine bound values of an insert-or-replace into the bookmark table, so
 * an existing row with the same key is overwritten.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.Bookmark;

public final class BookmarkInsertAdapter extends EntityInsertionAdapter<Bookmark> {
    public BookmarkInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so when id is an integer primary key an unsaved
        // bookmark gets a key from the database. A nonzero id targets that row.
        return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Bookmark value) {
        // Placeholders 1 to 9 follow the column list in createQuery, so changing one needs the
        // other changed too.
        int _tmp = value.bookId;
        statement.bindLong(1, _tmp);
        _tmp = value.chapterId;
        statement.bindLong(2, _tmp);
        _tmp = value.chapterPosition;
        statement.bindLong(3, _tmp);
        _tmp = value.indexPosition;
        statement.bindLong(4, _tmp);
        String _tmp_1 = value.chapterTitle;
        // Null titles and descriptions are bound as SQL NULL.
        if (_tmp_1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmp_1);
        }

        _tmp_1 = value.markDesc;
        if (_tmp_1 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, _tmp_1);
        }

        statement.bindLong(7, value.createTime);
        _tmp = value.userId;
        statement.bindLong(8, _tmp);
        _tmp = value.id;
        statement.bindLong(9, _tmp);
    }
}

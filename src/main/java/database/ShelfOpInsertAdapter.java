/*
 * Binds a ShelfOp to the four placeholders, in the column order id, bookId, uid, op. Under INSERT
 * OR ABORT, a constraint conflict fails the statement instead of replacing a row.
 */
package database;

import androidx.room.RoomDatabase;

import entity.ShelfOp;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShelfOpInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ShelfOpInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `shelf_op` (`id`,`bookId`,`uid`,`op`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ShelfOp value = (ShelfOp) o;
        // A null id is bound as SQL NULL rather than as a number.
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, value.id.longValue());
        }
        statement.bindLong(2, (long) value.bookId);
        statement.bindLong(3, (long) value.uid);
        statement.bindLong(4, (long) value.op);
    }
}

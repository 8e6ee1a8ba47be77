package database;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.HistoryOp;

/**
 * Binds a HistoryOp into the insert below. Bind positions 1 to 5 must follow the column list
 * order.
 */
public final class HistoryOpInsertAdapter extends EntityInsertionAdapter {
    public HistoryOpInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        HistoryOp historyOp = (HistoryOp) item;
        Long id = historyOp.id;
        // A null id is bound as SQL NULL, not as 0.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }

        statement.bindLong(2, historyOp.uid);
        statement.bindLong(3, historyOp.bookId);
        statement.bindLong(4, historyOp.chapterId);
        statement.bindLong(5, historyOp.readTime);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a conflicting row throw, so the DAO transaction rolls back.
        return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
    }
}

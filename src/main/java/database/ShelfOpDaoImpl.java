/*
 * Writes to the shelf_op table in three ways: inserting one ShelfOp, deleting a uid's rows up to
 * an id, and assigning a uid to rows whose uid is zero or negative. Each write first asserts it is
 * not inside a suspending transaction and then runs in its own transaction. Shared statements are
 * acquired before the transaction and released in the finally block after endTransaction, so they
 * go back to the pool even when execution throws.
 */
package database;

import androidx.room.RoomDatabase;

import entity.ShelfOp;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShelfOpDaoImpl implements BookmarkDao {
    public final RoomDatabase __db;
    public final ShelfOpInsertAdapter __insertAdapterOfShelfOp;
    public final ShelfOpDeleteStatement deleteStatement;
    public final ShelfOpUidUpdateStatement updateStatement;

    public ShelfOpDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertAdapterOfShelfOp = new ShelfOpInsertAdapter(__db2);
        this.deleteStatement = new ShelfOpDeleteStatement(__db2);
        this.updateStatement = new ShelfOpUidUpdateStatement(__db2);
    }

    @Override
    public final void insert(ShelfOp shelfOp) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfShelfOp.insert(shelfOp);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Binds id and then uid to match the placeholder order. For example, deleteUpTo(10, 7) removes
     * every uid-7 row whose id is 10 or less.
     */
    @Override
    public final void deleteUpTo(int id, int uid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        _stmt.bindLong(1, (long) id);
        _stmt.bindLong(2, (long) uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    /**
     * Every row with uid 0 or below takes the new value; for example, assignUid(5) turns rows with
     * uid 0 or -1 into uid 5.
     */
    @Override
    public final void assignUid(int uid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        _stmt.bindLong(1, (long) uid);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.updateStatement.release(_stmt);
        }
    }
}

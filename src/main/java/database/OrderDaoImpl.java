/*
 * Records and looks up payment orders in the payment_order table through Room. Writes follow one
 * pattern: acquire a shared statement or the insertion adapter, bind arguments and run inside a
 * transaction, then end the transaction and release the statement in finally. Reads acquire a
 * pooled RoomSQLiteQuery, bind it, walk a Cursor and map rows into Order objects. The cursor is
 * closed and the query released whatever happens. Every method blocks and first asserts it is not
 * inside a suspending transaction.
 */
package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import entity.Order;

import java.util.ArrayList;

public final class OrderDaoImpl implements ConfigDao {
    /**
     * Database that every statement and query here runs against.
     */
    public final RoomDatabase database;
    /**
     * Writes whole Order objects for insertOrder.
     */
    public final PaymentOrderInsertAdapter insertAdapter;
    /**
     * Statement run by deleteOrder, bound with sku then channel.
     */
    public final DeletePaymentOrderStatement updateStatement;
    /**
     * Statement run by updateOrderStatus, bound with purchaseToken, sku and channel in that order.
     */
    public final UpdatePurchaseTokenStatement updateTokenStatement;

    public OrderDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new PaymentOrderInsertAdapter(database);
        this.updateStatement = new DeletePaymentOrderStatement(database);
        this.updateTokenStatement = new UpdatePurchaseTokenStatement(database);
    }

    @Override
    public void updateOrderStatus(String sku, String purchaseToken, String channel) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.updateTokenStatement.acquire();
        // the second argument fills the first placeholder
        if (purchaseToken == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, purchaseToken);
        }

        if (sku == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, sku);
        }

        if (channel == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, channel);
        }

        // Binding happens before the transaction opens, so the try wraps only the update. Ending
        // in finally commits when setTransactionSuccessful ran and rolls back otherwise.
        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing returns the compiled statement to its shared slot, so the next call reuses
            // it instead of compiling again.
            this.updateTokenStatement.release(stmt);
        }

    }

    @Override
    public void insertOrder(Order order) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertAdapter.insert(order);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public String findOrderId(long startTime, String sku, String channel) {
        String _sql = "select id from payment_order where skuId=? and channel=? and createTime > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // A null sku or channel binds NULL, and skuId=NULL is never true in SQL, so such a call
        // finds nothing and returns null.
        if (sku == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sku);
        }
        if (channel == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channel);
        }
        // startTime is compared as an integer with createTime, so both must use the same time
        // unit.
        _statement.bindLong(3, startTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final String _result;
            // Only the first row is read; column 0 is id, the only column selected.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Order findOrder(String sku, String channel) {
        final String _sql = "select * from payment_order where skuId=? and channel=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // As in findOrderId, a null argument binds NULL and then no row can match.
        if (sku == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sku);
        }
        if (channel == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channel);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // All twelve columns are found by name before reading, and a missing column throws
            // instead of misreading.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDesc");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final Order _result;
            if (_cursor.moveToFirst()) {
                final String _tmpSkuId;
                // Text columns map NULL to null; numeric columns are read with primitive getters
                // and cannot yield null.
                if (_cursor.isNull(_cursorIndexOfSkuId)) {
                    _tmpSkuId = null;
                } else {
                    _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpCoin;
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                final int _tmpPremium;
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpStatusDesc;
                if (_cursor.isNull(_cursorIndexOfStatusDesc)) {
                    _tmpStatusDesc = null;
                } else {
                    _tmpStatusDesc = _cursor.getString(_cursorIndexOfStatusDesc);
                }
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final int _tmpOrderType;
                _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
                final String _tmpPurchaseToken;
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null;
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                // Constructor arguments follow the order the columns were read: skuId, id, coin,
                // premium, price, createTime, status, statusDesc, expiryTime, channel, orderType,
                // purchaseToken.
                _result = new Order(_tmpSkuId, _tmpId, _tmpCoin, _tmpPremium, _tmpPrice, _tmpCreateTime, _tmpStatus, _tmpStatusDesc, _tmpExpiryTime, _tmpChannel, _tmpOrderType, _tmpPurchaseToken);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteOrder(String sku, String channel) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        // A null sku binds SQL NULL rather than reaching bindString.
        if (sku == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, sku);
        }
        // channel must be non-null: unlike sku it has no null branch, and bindString rejects
        // null.
        _stmt.bindString(2, channel);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatement.release(_stmt);
        }
    }

    @Override
    public ArrayList<Order> getAll() {
        // Rows with a NULL token are excluded as well, since a comparison with NULL is never true.
        final String _sql = "select * from payment_order where purchaseToken <> '' order by createTime desc";
        // Zero arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDesc");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final ArrayList<Order> _result = new ArrayList<Order>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Order _item;
                final String _tmpSkuId;
                if (_cursor.isNull(_cursorIndexOfSkuId)) {
                    _tmpSkuId = null;
                } else {
                    _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final int _tmpCoin;
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                final int _tmpPremium;
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpStatusDesc;
                if (_cursor.isNull(_cursorIndexOfStatusDesc)) {
                    _tmpStatusDesc = null;
                } else {
                    _tmpStatusDesc = _cursor.getString(_cursorIndexOfStatusDesc);
                }
                final long _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                final int _tmpOrderType;
                _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
                final String _tmpPurchaseToken;
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _tmpPurchaseToken = null;
                } else {
                    _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                // Each row maps exactly as in findOrder; only the loop over all rows differs.
                _item = new Order(_tmpSkuId, _tmpId, _tmpCoin, _tmpPremium, _tmpPrice, _tmpCreateTime, _tmpStatus, _tmpStatusDesc, _tmpExpiryTime, _tmpChannel, _tmpOrderType, _tmpPurchaseToken);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed and the query released even if mapping throws.
            _statement.release();
        }
    }
}

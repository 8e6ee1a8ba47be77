/*
 * Binds an Order's twelve fields to an INSERT OR REPLACE into payment_order, in the order of the
 * column list. Text fields may be null and are bound as SQL NULL. Numbers are bound as integers
 * except price, which is the only value bound as a double.
 */
package database;

import androidx.room.EntityInsertionAdapter;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.Order;

public final class PaymentOrderInsertAdapter extends EntityInsertionAdapter {
    public PaymentOrderInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        Order order = (Order) item;
        String skuId = order.skuId;
        // skuId is placeholder 1 and the order id is placeholder 2, matching the column list.
        if (skuId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, skuId);
        }

        String id = order.id;
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }

        statement.bindLong(3, order.coin);
        statement.bindLong(4, order.premium);
        // bindDouble keeps the fractional part of the price.
        statement.bindDouble(5, order.price);
        statement.bindLong(6, order.createTime);
        statement.bindLong(7, order.status);
        String statusDesc = order.statusDesc;
        if (statusDesc == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, statusDesc);
        }

        statement.bindLong(9, order.expiryTime);
        String channel = order.channel;
        if (channel == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, channel);
        }

        statement.bindLong(11, order.orderType);
        // A null purchaseToken is stored as NULL; UpdatePurchaseTokenStatement sets this column
        // for rows matching skuId and channel.
        String purchaseToken = order.purchaseToken;
        if (purchaseToken == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, purchaseToken);
        }

    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}

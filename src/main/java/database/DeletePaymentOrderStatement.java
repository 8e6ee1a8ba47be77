/*
 * Supplies Room with a reusable delete of payment_order rows that match both a skuId and a
 * channel, bound in that order.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DeletePaymentOrderStatement extends SharedSQLiteStatement {
    public DeletePaymentOrderStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from payment_order where skuId=? and channel=?";
    }
}

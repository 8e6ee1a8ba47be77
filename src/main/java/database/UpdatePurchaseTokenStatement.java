/*
 * Supplies a reusable update that stores a purchase token on payment_order rows matching a skuId
 * and channel; parameters are bound as token, skuId, channel.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class UpdatePurchaseTokenStatement extends SharedSQLiteStatement {
    public UpdatePurchaseTokenStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update payment_order set purchaseToken=? where skuId=? and channel=?";
    }
}

/*
 * Room migration from schema 17 to 18 that rebuilds payment_order with the primary key (skuId,
 * channel). It copies the old rows into the new table and then drops the old one.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PaymentOrderMigration : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            // The old table is renamed first, so the new table can take the name payment_order.
            execSQL("alter table payment_order RENAME TO temp_payment_order")
            execSQL((""
                    + "CREATE TABLE IF NOT EXISTS `payment_order` "
                    + "(`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, "
                    + "`premium` INTEGER NOT NULL, `price` REAL NOT NULL,"
                    + "`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, "
                    + "`statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, "
                    + "`channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, "
                    + "`purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))"))
            // insert or replace collapses old rows that share a skuId and channel into one; the
            // row copied last is the one kept.
            execSQL((""
                    + "insert or replace into payment_order (skuId,id,coin,premium,price,createTime,"
                    + "status,statusDesc,expiryTime,channel,orderType,purchaseToken) "
                    + "select skuId,id,coin,premium,price,createTime,"
                    + "status,statusDesc,expiryTime,channel,orderType,purchaseToken "
                    + "from temp_payment_order"))
            // The temporary table is dropped only after its rows have been copied.
            execSQL("DROP TABLE temp_payment_order")
        }
    }
}

/*
 * Writes a fetched balance model to the database, passing its balance, points and gift balance to
 * saveBalance in that order.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel

internal class CompletableRefreshBalanceSaver(private val coreStore: ApiComponent) :
    (BalanceModel) -> Unit {

    override fun invoke(it: BalanceModel) {
        coreStore.database.saveBalance(it.balance, it.points, it.giftBalance)
    }
}

/*
 * Saves a fetched balance model's balance, points and gift balance to the database through
 * saveBalance.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel

internal class SingleRefreshBalanceSaver(
    private val coreStore: ApiComponent
) : (BalanceModel) -> Unit {

    override fun invoke(it: BalanceModel) {
        coreStore.database.saveBalance(it.balance, it.points, it.giftBalance)
    }
}

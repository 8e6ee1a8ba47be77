/*
 * Writes a fetched balance model's balance, points and gift balance to the database through
 * saveBalance.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.BalanceModel

internal class FlowableRefreshBalanceSaver(
    private val coreStore: ApiComponent
) : (BalanceModel) -> Unit {

    override fun invoke(t: BalanceModel) {
        coreStore.database.saveBalance(t.balance, t.points, t.giftBalance)
    }
}

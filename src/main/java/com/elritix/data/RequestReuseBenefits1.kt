/*
 * Success side effect that ignores the received MessageModel and only cancels the data source's
 * balance refresh.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

class RequestReuseBenefits1(private val repository: BenefitsDataRepository) :
    (MessageModel) -> Unit {
    override fun invoke(model: MessageModel) {
        repository.dataSource.cancelBalanceRefresh()
    }
}

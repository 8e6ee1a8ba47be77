/*
 * Success handler that saves an ActOperationListModel for one pop position with the current time
 * and user id. It then invalidates the "act_operation:popPosition" RxStore key, in the same way as
 * the refresh step in requestActOperation.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationListModel

class RefreshActOperation1(private val repository: BenefitsDataRepository, private val popPosition: Int) : (ActOperationListModel) -> Unit{
    override fun invoke(model: ActOperationListModel) {
        repository.dataSource.cacheStore.saveActOperation(
            System.currentTimeMillis(),
            repository.dataSource.getUserId(),
            popPosition,
            model,
        )
        RxStore.invalidate("act_operation:${popPosition}")
    }
}

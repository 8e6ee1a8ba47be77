/*
 * Serves the user-action dialog from two sources. Remote calls go through a UserActionApi created
 * from serviceHolder.service.client, and each response passes through SingleErrorResolver before
 * being mapped to domain types. Show-time records are read through the userActionDao and written
 * with serviceHolder.dao.save. The remote methods do nothing until they are subscribed.
 */
package com.elritix.data.useraction

import api.UserActionApi
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorResolver
import domain.ActionDetail
import domain.DialogConfig
import domain.PageConfig
import domain.ShowRecord
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import local.BatchMoveTask
import mapper.toActionDetail
import remote.RemoteSource
import repository.UserActionDialogRepository
import store.DataStore

class UserActionDialogDataRepository(
    private val serviceHolder: DataStore<RemoteSource, BatchMoveTask>
) : UserActionDialogRepository {

    override fun getUserActionDialogPageData(popPosition: String): Single<Map<String, ActionDetail>> {
        // Single.defer creates the API proxy and sends the request anew for each subscriber, so a
        // failure while creating the proxy arrives as an error of the Single.
        return Single.defer { serviceHolder.service.client.create(UserActionApi::class.java).popActionDetails(popPosition) }
            .compose(SingleErrorResolver())
            .map { it.mapValues { (_, model) -> model.toActionDetail() }.toMutableMap() }
    }

    override fun getUserActionDialogPageShowTime(id: Int): Flowable<ShowRecord> {
        // Because doOnSubscribe sits above subscribeOn, the zero-time save runs on the io
        // scheduler along with the query, not on the subscribing thread.
        return serviceHolder.dao.database.appDatabase.userActionDao().findByEntityId(id)
            // Stores a zero show time for this id as soon as the query is subscribed
            .doOnSubscribe { serviceHolder.dao.save(id, 0) }
            .map { ShowRecord(it.entityId, it.showTime) }
            .subscribeOn(Schedulers.io())
    }

    override fun recordPageShowTime(entityId: Int) {
        // Stores whole seconds since the epoch, so 1,700,000,000,999 ms becomes 1,700,000,000.
        val currentTime = (System.currentTimeMillis() / 1000L).toInt()
        serviceHolder.dao.save(entityId, currentTime)
    }

    /**
     * Keeps the keys of pageActionDetail and of each page's actionDetail, and converts only the
     * values.
     */
    fun getUserActionDialogData(): Single<DialogConfig> {
        return Single.defer { serviceHolder.service.client.create(UserActionApi::class.java).getUserActionDialogData() }
            .compose(SingleErrorResolver())
            .map {
                it.run {
                    DialogConfig(
                        showTime,
                        pageActionDetail.mapValues { (_, page) ->
                            PageConfig(
                                page.popPosition,
                                page.actionDetail.mapValues { (_, model) ->
                                    model.toActionDetail()
                                }.toMutableMap()
                            )
                        }.toMutableMap()
                    )
                }
            }
    }
}

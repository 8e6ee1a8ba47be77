/*
 * Implements BenefitsRepository over a CoreStore. Most methods call one endpoint on
 * dataSource.network.api, pass it through ErrorResolving.resolveErrors or the SingleErrorResolver
 * transformer, and map the network model into an app or domain model. Claiming rewards and
 * checking in also cancel the data source's balance refresh on success, and checking in refreshes
 * the database as well. requestActOperation instead serves a per-user, per-position JSON cache,
 * filtered to the entries that are active now. When that cache is older than cacheDuration, it
 * starts a background fetch that rewrites the cache and invalidates the RxStore key the Flowable
 * was created with.
 */
package com.elritix.data

import androidx.activity.toMessageResult
import androidx.fragment.app.ErrorResolving
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.request.WelfareReceiveModel
import com.elritix.domain.model.DialogRecommend
import app.reader.model.ActListResponse
import app.reader.model.ActivityPage
import app.reader.model.CheckIn
import app.reader.model.CheckInDay
import app.reader.model.MessageResult
import app.reader.model.MissionGroup
import app.reader.model.MissionInfo
import app.reader.model.PointWall
import app.reader.model.PointWallList
import domain.ReaderWelfare
import domain.ReaderWelfareCenter
import io.reactivex.Flowable
import io.reactivex.Single
import mapper.toActAll
import mapper.toActListResponse
import mapper.toDialogRecommend
import mapper.toMissionInfo
import repository.BenefitsRepository
import util.CollectionUtils

class BenefitsDataRepository(val dataSource: CoreStore) : BenefitsRepository {
    /**
     * Cache lifetime in milliseconds: 30 * 60 * 1000 = 1,800,000, or 30 minutes. GetActQuick1
     * reads it too.
     */
    val cacheDuration = 30 * 60 * 1000L

    override fun listSign(): Single<CheckIn> {
        // Copies each entry of result.days into a CheckInDay, keeping their order, alongside the
        // list's title, desc, rule and tip.
        return ErrorResolving.resolveErrors(dataSource.network.api.fetchSignList())
            .map { result ->
                CheckIn(
                    result.days.map {
                        CheckInDay(
                            it.id,
                            it.day,
                            it.title,
                            it.icon,
                            it.reward,
                            it.status,
                            it.desc
                        )
                    },
                    result.title,
                    result.desc,
                    result.rule,
                    result.tip
                )
            }
    }

    /**
     * doOnSuccess sits before the SingleErrorResolver, so cancelBalanceRefresh runs on the raw API
     * response before any error resolution is applied.
     */
    override fun requestBenefits(ids: List<Int>): Single<MessageResult> {
        return dataSource.network.api.receiveWelfare(WelfareReceiveModel(ids.toMutableList()))
            .doOnSuccess { dataSource.cancelBalanceRefresh() }
            .compose(SingleErrorResolver())
            .map { result ->
                result.toMessageResult()
            }
    }

    /**
     * Single-id form of the method above: it wraps id in a one-element list through
     * CollectionUtils.newArrayList and follows the same success and error path.
     */
    override fun requestBenefits(id: Int): Single<MessageResult> {
        return dataSource.network.api.receiveWelfare(WelfareReceiveModel(CollectionUtils.newArrayList(id).toMutableList()))
            .doOnSuccess { dataSource.cancelBalanceRefresh() }
            .compose(SingleErrorResolver())
            .map { result ->
                result.toMessageResult()
            }
    }

    /**
     * Fetches one page of charge tasks, 10 at a time, starting from nextId. The page's nextId is
     * passed through unchanged in the ActivityPage.
     */
    override fun requestActOperationAll(nextId: String): Single<ActivityPage> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.fetchChargeTasks(
                nextId,
                10
            )
        )
            .map { page ->
                ActivityPage(page.list.map {
                    it.toActAll()
                }, page.nextId)
            }
    }

    override fun listBenefitsNew(): Single<MissionInfo> {
        return ErrorResolving.resolveErrors(dataSource.network.api.fetchDailyWelfare())
            .map {
                it.toMissionInfo()
            }
    }

    /**
     * Builds a Flowable keyed by "act_operation:$popPosition". The block below reads the cache and
     * returns its filtered contents.
     */
    override fun requestActOperation(popPosition: Int): Flowable<ActListResponse> {
        return RxStore.createFlowable("act_operation:$popPosition") {
            val cache = dataSource.cacheStore
            val userId = dataSource.userId
            val prefix = cache.keyPrefix()
            // Keys combine the store prefix, user id and popPosition, so each user and position
            // has its own entry. For example, user 42 at position 3 reads
            // "<prefix>:42-3:act_operation", and its timestamp from
            // "<prefix>:42-3:act_operation_time".
            val json = cache.getString("$prefix:$userId-$popPosition:act_operation", "")
            // A blank entry counts as never cached. Time 0 makes the staleness check below true,
            // so a fetch starts while an empty model is returned.
            val (time, cached) = if (json.isBlank()) {
                Pair(0L, ActOperationListModel())
            } else {
                val savedTime = cache.getLong("$prefix:$userId-$popPosition:act_operation_time")
                // If the JSON parses to null, an empty model is used but the saved time is kept,
                // so no refetch happens until that time runs out.
                val model = cache.moshiProvider.moshi().adapter(ActOperationListModel::class.java).fromJson(json)
                Pair(savedTime, model ?: ActOperationListModel())
            }
            // A stale cache is refreshed in the background; the cached data is returned right away.
            if (time + cacheDuration < System.currentTimeMillis()) {
                // Nothing is saved when the fetch fails, so the next read after the deadline tries
                // again.
                dataSource.network.api.fetchAdsensePopups(popPosition)
                    .doOnSuccess {
                        dataSource.cacheStore.saveActOperation(
                            System.currentTimeMillis(),
                            dataSource.userId,
                            popPosition,
                            it
                        )
                        // Must use exactly the key given to createFlowable above; the two strings
                        // have to stay in sync.
                        RxStore.invalidate("act_operation:$popPosition")
                    }
                    .subscribe()
            }
            // Keeps only entries whose window contains now, with both bounds exclusive. startTime
            // and endTime are in seconds, hence * 1000; for example, startTime 1000 becomes
            // 1,000,000 ms.
            cached.copy(
                cached.list.filter {
                    it.startTime * 1000L < System.currentTimeMillis() && it.endTime * 1000L > System.currentTimeMillis()
                },
                cached.position
            ).toActListResponse()
        }
    }

    /**
     * Here the mapping to MessageResult happens inside resolveErrors. requestBenefits, by
     * contrast, applies the resolver before its map.
     */
    override fun finishBenefits(bookId: Int): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.finishTask(bookId)
                .map { result ->
                    result.toMessageResult()
                }
        )
    }

    override fun checkIn(bookId: Int?): Single<DialogRecommend> {
        // When bookId is null, the id from cacheStore.checkInId() is used. On success the balance
        // refresh is cancelled and the database refreshed, before error resolution and the mapping
        // to DialogRecommend.
        val id = (bookId ?: dataSource.cacheStore.checkInId())
        return dataSource.network.api.fetchContinuedSignDialog(id, 0)
            .doOnSuccess {
                dataSource.cancelBalanceRefresh()
                dataSource.database.refresh()
            }
            .compose(SingleErrorResolver())
            .map {
                it.toDialogRecommend()
            }
    }

    /**
     * Always fetches pop position 17 straight from the network, without the cache and time filter
     * that requestActOperation uses.
     */
    fun requestSplashActOperation(): Single<ActListResponse> {
        return ErrorResolving.resolveErrors(dataSource.network.api.fetchAdsensePopups(17))
            .map { it.toActListResponse() }
    }

    /**
     * Nests the response: each position becomes a MissionGroup of its walls, and each wall is
     * copied into a PointWall, keeping both orders.
     */
    fun getPointWallList(): Single<PointWallList> {
        return ErrorResolving.resolveErrors(dataSource.network.api.fetchPointWallList())
            .map { walls ->
                PointWallList(walls.positions.map { position ->
                    MissionGroup(position.walls.map { PointWall(it.desc, it.imgUrl, it.pointsAdsId,
                        it.pointsType, it.title
                    ) }, position.position)
                })
            }
    }

    /**
     * Maps the switches first, second and third, in that order, into the three ReaderWelfare slots
     * of ReaderWelfareCenter, copying title and enabled.
     */
    fun getReaderRewardSwitch(): Single<ReaderWelfareCenter> {
        return ErrorResolving.resolveErrors(dataSource.network.api.fetchSystemSwitch()).map {
            ReaderWelfareCenter(
                ReaderWelfare(
                    it.first.title,
                    it.first.enabled
                ),
                ReaderWelfare(it.second.title, it.second.enabled),
                ReaderWelfare(it.third.title, it.third.enabled)
            )
        }
    }
}

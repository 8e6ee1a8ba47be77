/*
 * Holds the app session (user, token, sessionId, loggedIn) and the cache, Room database and
 * network clients that repositories reach through it. Its init wires the reactive pipelines. The
 * latest logged-in user from Room feeds TokenUpdateHandler, and an expired-token callback calls
 * logout. The keyed RxStore flowables "refresh_balance" and "refresh_points" drive refresh
 * transformers. userId is derived from user, so every pipeline keyed on it sees 0 until a user is
 * set.
 */
package com.elritix.data

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.common.network.NetworkConfig
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.BalanceDao
import com.elritix.data.database.RoomDatabaseHolder
import com.elritix.data.network.ApiClient
import com.elritix.data.transform.RefreshBalanceFlowableTransformer
import com.elritix.data.transform.RefreshPointsTransformer
import io.reactivex.Flowable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.reader.model.UserInfo

class CoreStore(context: Context, client: NetworkClient) : ApiComponent {
    var user: UserInfo? = null

    override val cacheStore: CacheStore = CacheStore(CacheClient(context))

    override val database: BalanceDao = BalanceDao(RoomDatabaseHolder(context))

    override val network: ApiClient = ApiClient(client)

    var token: String? = null
    var sessionId: Int = 0
    /**
     * Collects the init subscriptions so that one dispose call ends them all.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        PublishSubject.create<Any>()

        // Keep the session (token, network token, user) in sync with the stored user
        val tokenFlow = database.holder.database.userDao().getLatestLoggedInUser()
        // Runs TokenUpdateHandler for each emitted user. IgnoreElements turns the stream into a
        // Completable, so the subscription exists only for that side effect.
        val tokenDisposable = io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                tokenFlow,
                TokenUpdateHandler(this),
                Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            )
        ).subscribe()
        // The callback's registration is kept with the other subscriptions, so disposing them also
        // drops the expired-token hook.
        disposables.addAll(
            ExceptionTransform.registerExpiredCallback {
                logout()
            }, tokenDisposable
        )

        // The lambda supplies the current userId; the filter drops 0 (signed out). debounce
        // collapses bursts, so three triggers within 300 ms cause one refresh one second after the
        // last.
        val balanceRefresh = RxStore.createFlowable("refresh_balance") { userId }
        val unit = TimeUnit.SECONDS
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableFilter(balanceRefresh) { it > 0 }
                .debounce(1, unit)
                .compose(RefreshBalanceFlowableTransformer(this))
                .subscribe()
        )

        val vipInfo = RxStore.createFlowable("user_detail_vip_info") { userId }
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(vipInfo, { }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )

        // Same pattern as the balance pipeline, feeding RefreshPointsTransformer.
        val pointsRefresh = RxStore.createFlowable("refresh_points") { userId }
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableFilter(pointsRefresh) { it > 0 }
                .debounce(1, unit)
                .compose(RefreshPointsTransformer(this))
                .subscribe()
        )
    }

    /**
     * The in-memory session is cleared first, then the network token is set to "", then every
     * stored user row is deleted.
     */
    fun logout() {
        sessionId = 0
        user = null
        token = null
        network.setToken("")
        database.holder.database.userDao().deleteAll()
        loggedIn = false
    }

    override val userId: Int
        get() = this.user?.id ?: 0

    fun listenUserFlow() =
        io.reactivex.internal.operators.flowable.FlowableMap(database.holder.database.userDao().getLatestUser()) { it }

    var loggedIn: Boolean = false

    /**
     * Invalidates the same key the init balance pipeline listens on, so with a user set it
     * triggers a debounced balance refresh.
     */
    fun cancelBalanceRefresh() {
        if (user != null) {
            RxStore.invalidate("refresh_balance")
        }
    }

    /** The signed-in user's id each time the stored users change; 0 once no one is signed in. */
    fun observeChanges(): Flowable<Int> =
        database.holder.database.userDao().getAllUsers()
            .map { users -> users.firstOrNull { it.token != null }?.uid ?: 0 }
            .distinctUntilChanged()

    /** The device id the backend's requests carry from now on. */
    fun setDeviceId(deviceId: String) {
        NetworkConfig.deviceId = deviceId
    }

    /** A rewarded ad paid out: the balance and the points are read again. */
    fun onAdCallback() {
        // Together these invalidate both keys, so both the balance and the points pipelines fire,
        // each debounced.
        cancelBalanceRefresh()
        if (user != null) {
            RxStore.invalidate("refresh_points")
        }
    }
}

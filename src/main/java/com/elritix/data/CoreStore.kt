package com.elritix.data

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.cache.CacheStore
import com.elritix.data.database.BalanceDao
import com.elritix.data.database.RoomDatabaseHolder
import com.elritix.data.network.ApiClient
import com.elritix.data.transform.RefreshBalanceFlowableTransformer
import com.elritix.data.transform.RefreshPointsTransformer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.reader.model.UserInfo

/**
 * Holds the session state (user, token, sessionId) and owns every subscription started in init
 * through disposables.
 */
class CoreStore(context: Context, client: NetworkClient) : ApiComponent {
    var user: UserInfo? = null

    override val cacheStore: CacheStore = CacheStore(CacheClient(context))

    override val database: BalanceDao = BalanceDao(RoomDatabaseHolder(context))

    override val network: ApiClient = ApiClient(client)

    var token: String? = null
    var sessionId: Int = 0
    val disposables = io.reactivex.disposables.a_2()

    init {
        PublishSubject.create<Any>()

        // Keep the network token in sync with the stored one
        val tokenFlow = database.holder.database.userDao().getLatestLoggedInUser()
        val tokenDisposable = io.reactivex.internal.operators.flowable.p_2(
            io.reactivex.internal.operators.flowable.e_2(
                tokenFlow,
                { network.setToken(it.token) },
                Functions.d
            )
        ).e()
        // An expired-token callback logs the user out. It is registered in the same call as the
        // token subscription.
        disposables.d(
            ExceptionTransform.registerExpiredCallback {
                logout()
            }, tokenDisposable
        )

        // The key is paired with a userId supplier. The it > 0 tests let the refreshes through
        // only while a user is set.
        val balanceRefresh = RxStore.createFlowable("refresh_balance") { userId }
        val unit = TimeUnit.SECONDS
        disposables.b(
            io.reactivex.internal.operators.flowable.j_2(balanceRefresh) { it > 0 }
                .l(unit)
                .b(RefreshBalanceFlowableTransformer(this))
                .g()
        )

        val vipInfo = RxStore.createFlowable("user_detail_vip_info") { userId }
        disposables.b(
            io.reactivex.internal.operators.flowable.e_2(vipInfo, { }, Functions.d).g()
        )

        val pointsRefresh = RxStore.createFlowable("refresh_points") { userId }
        disposables.b(
            io.reactivex.internal.operators.flowable.j_2(pointsRefresh) { it > 0 }
                .l(unit)
                .b(RefreshPointsTransformer(this))
                .g()
        )
    }

    /**
     * Clears the in-memory session and the stored users. The network token is set to an empty
     * string, not null.
     */
    fun logout() {
        sessionId = 0
        user = null
        token = null
        network.setToken("")
        database.holder.database.userDao().deleteAll()
        loggedIn = false
    }

    /**
     * Reads 0 when no user is set, which the refresh filters above treat as logged out.
     */
    override val userId: Int
        get() = this.user?.id ?: 0

    fun listenUserFlow() =
        io.reactivex.internal.operators.flowable.q_2(database.holder.database.userDao().getLatestUser()) { it }

    /**
     * Kotlin runs initialisers in declaration order, so this runs after init. Any value set during
     * init would be reset to false.
     */
    var loggedIn: Boolean = false

    /**
     * The balance key is invalidated only while a user is set.
     */
    fun cancelBalanceRefresh() {
        if (user != null) {
            RxStore.invalidate("refresh_balance")
        }
    }
}

/*
 * Builds the objects the ads repository shares: the API provider, preferences, the local database,
 * the current user id and a reward hook.
 */
package group.deny.ad.core

import android.content.Context
import com.elritix.common.network.NetworkClient
import group.deny.ad.core.database.AdsDatabase
import group.deny.ad.core.database.AdsLocalDataSource
import preferences.AdsPreferences
import services.ServiceProvider

class AdsDependencies(
    context: Context,
    networkClient: NetworkClient,
) {

    val api = ServiceProvider(networkClient, 4)

    val prefs = AdsPreferences(context)

    val database = AdsLocalDataSource(AdsDatabase(context))

    @JvmField
    var userId: Int? = 0

    /**
     * A null userId reads as 0, which fetchAdsConfig treats as a guest.
     */
    fun getUserId(): Int = userId ?: 0

    var rewardCallback: (() -> Unit)? = null

}

package services

import api.AdsApi
import com.elritix.common.network.NetworkClient

/**
 * Hands out the backend service of [kind] (4: ads), made by the app's [networkClient].
 */
class ServiceProvider(val networkClient: NetworkClient, val kind: Int) {

    val service: Any = when (kind) {
        4 -> networkClient.create(AdsApi::class.java)
        else -> throw IllegalArgumentException("no service of kind $kind")
    }
}

package com.elritix.data.network

import com.elritix.common.network.NetworkClient
import com.elritix.common.network.NetworkConfig

/**
 * The backend as the data layer sees it: the Retrofit service built once over [client], and the
 * token every request carries.
 */
class ApiClient(client: NetworkClient) {
    val api: ApiService = client.create(ApiService::class.java)

<<<<<<< HEAD
    /** The HTTP client's state, such as the server clock offset. */
    val httpClient = com.elritix.common.network.HttpClient
=======
    /** The HTTP client the service runs over, with the backend's clock. */
    val httpClient: NetworkClient = client
>>>>>>> 97ea1d8662c073d887a603ff7252c05cc2aefd8d

    /** An empty token means no one is signed in. */
    fun setToken(token: String) {
        NetworkConfig.token = token
    }
}

package com.elritix.data.network

import com.elritix.common.network.NetworkClient
import com.elritix.common.network.NetworkConfig

/**
 * The backend as the data layer sees it: the Retrofit service built once over [client], and the
 * token every request carries.
 */
class ApiClient(client: NetworkClient) {
    val api: ApiService = client.create(ApiService::class.java)

    /** The HTTP client the service runs over, with the backend's clock. */
    val httpClient: NetworkClient = client

    /** An empty token means no one is signed in. */
    fun setToken(token: String) {
        NetworkConfig.token = token
    }
}

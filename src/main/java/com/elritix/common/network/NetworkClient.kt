package com.elritix.common.network

/**
 * Builds the Retrofit services of the app's backend.
 */
interface NetworkClient {
    fun <T> create(service: Class<T>): T

    /** The backend's clock as its responses tell it. */
    val clock: ServerClock
}

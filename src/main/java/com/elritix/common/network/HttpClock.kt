package com.elritix.common.network

/**
 * The backend's clock as the app's HTTP client sees it: each answer's Date header sets [value].
 */
class HttpClock {

    @Volatile
    var value: ClockOffset = ClockOffset(0L)
        private set

    /** Takes the server time of an answer (ms); the offset is server minus device, in seconds. */
    fun onServerTime(serverTime: Long) {
        value = ClockOffset((serverTime - System.currentTimeMillis()) / 1000L)
    }

    data class ClockOffset(val offset: Long)
}

/**
 * What the app's HTTP client keeps across requests.
 */
object HttpClient {
    val clock = HttpClock()
}

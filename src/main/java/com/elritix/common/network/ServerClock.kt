package com.elritix.common.network

/**
 * The backend's clock as the Date header of its last response told it, against this device's.
 */
class ServerClock {

    /** The latest reading; an offset of 0 until a dated response arrives. */
    @Volatile
    var value: Reading = Reading(0L)
        private set

    /** Records that a response was dated [serverMillis] by the backend's clock. */
    fun update(serverMillis: Long) {
        value = Reading((serverMillis - System.currentTimeMillis()) / 1000L)
    }

    /** [offset]: seconds the backend's clock is ahead of this device's (negative when behind). */
    data class Reading(val offset: Long)
}

package com.elritix.common.exception

/**
 * A failed request as the app shows it: the backend's error code and description, and the HTTP
 * status (or the same negative code for failures before or after HTTP).
 */
class ResolvedErrorException(
    val code: Int,
    val desc: String,
    val httpCode: Int = code,
    val throwable: Throwable? = null
) : Exception(desc, throwable)

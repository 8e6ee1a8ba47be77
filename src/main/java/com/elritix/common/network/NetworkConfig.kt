package com.elritix.common.network

/**
 * The client's settings for the backend. The header values are kept in [RequestHeaders]; the
 * base URL is the backend's unless the system property [BASE_URL_PROPERTY] points elsewhere.
 */
object NetworkConfig {
    const val BASE_URL_PROPERTY = "api.base.url"

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: "https://rest.reader.example/"

    var versionName: String = ""

    /** The signed-in user's token; empty for none. */
    var token: String = ""

    var userAgent: String
        get() = RequestHeaders.UA
        set(value) {
            RequestHeaders.UA = value
        }

    var deviceId: String
        get() = RequestHeaders.DEVICE_ID
        set(value) {
            RequestHeaders.DEVICE_ID = value
        }

    var language: String
        get() = RequestHeaders.LANG
        set(value) {
            RequestHeaders.LANG = value
        }

    var timeZone: String
        get() = RequestHeaders.TIMEZONE
        set(value) {
            RequestHeaders.TIMEZONE = value
        }

    var operatorInfo: String
        get() = RequestHeaders.OPERATOR_INFO
        set(value) {
            RequestHeaders.OPERATOR_INFO = value
        }

    var appChannel: String
        get() = RequestHeaders.CHANNEL
        set(value) {
            RequestHeaders.CHANNEL = value
        }
}

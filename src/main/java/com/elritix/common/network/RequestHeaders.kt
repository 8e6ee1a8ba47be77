package com.elritix.common.network

/**
 * The values every request to the backend carries in its headers.
 */
object RequestHeaders {
    @JvmField
    var UA: String = ""

    @JvmField
    var DEVICE_ID: String = ""

    @JvmField
    var LANG: String = ""

    @JvmField
    var TIMEZONE: String = ""

    @JvmField
    var OPERATOR_INFO: String = ""

    @JvmField
    var CHANNEL: String = "1"

    @JvmField
    var MEDIA_SOURCE: String? = ""
}

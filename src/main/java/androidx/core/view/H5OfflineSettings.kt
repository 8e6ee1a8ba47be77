package androidx.core.view

import android.app.Application

/*
 * The app settings of the H5 offline module that the minified build merged into this class.
 * MatrixApplication fills them in at start; the module's downloads, records and cache cleaning
 * read them.
 */
object H5OfflineSettings {

    /** The folder that holds the offline packages. */
    @JvmField
    var packageDir: String = ""

    /** The application, for the module's preferences. */
    lateinit var application: Application

    /** The backend's base URL. */
    @JvmField
    var baseUrl: String = ""

    /** The request headers: user agent [userAgent], channel [channel], app version [appVersion],
     * device id [deviceId], language [language], time zone [timeZone] and operator [operatorInfo]. */
    @JvmField
    var userAgent: String = ""

    @JvmField
    var channel: String = ""

    @JvmField
    var appVersion: String = ""

    @JvmField
    var deviceId: String = ""

    @JvmField
    var language: String = ""

    @JvmField
    var timeZone: String = ""

    @JvmField
    var operatorInfo: String = ""

    /** The hosts whose pages the module serves offline. */
    @JvmField
    var offlineHosts: Set<String> = emptySet()
}

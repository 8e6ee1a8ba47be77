package androidx.core.view

import android.app.Application

/*
 * The app settings of the H5 offline module that the minified build merged into this class.
 * MatrixApplication fills them in at start; the module's downloads, records and cache cleaning
 * read them.
 */
@Suppress("ClassName")
object n1_2 {

    /** The folder that holds the offline packages. */
    @JvmField
    var h: String = ""

    /** The application, for the module's preferences. */
    lateinit var i: Application

    /** The backend's base URL. */
    @JvmField
    var j: String = ""

    /** The request headers: user agent [k], channel [l], app version [m], device id [n],
     * language [o], time zone [p] and operator [q]. */
    @JvmField
    var k: String = ""

    @JvmField
    var l: String = ""

    @JvmField
    var m: String = ""

    @JvmField
    var n: String = ""

    @JvmField
    var o: String = ""

    @JvmField
    var p: String = ""

    @JvmField
    var q: String = ""

    /** The hosts whose pages the module serves offline. */
    @JvmField
    var r: Set<String> = emptySet()
}

package group.deny.attribution

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import group.deny.attribution.core.repository.AttributionRepository
import ndl.NdlData

/**
 * Finds the deep link a new install came from and hands it to [callback]: from the Play install
 * referrer (connectInstallReferrer), or, without Play services, from a link with the app's prefix
 * that the landing page copied to the clipboard (startWithoutReferrer). A link is handed over
 * once; reset forgets it.
 */
class AttributionManager private constructor() {

    /** The device's language tag. */
    var LOCALE: String = ""

    var attributeService: AttributionRepository? = null

    /** True while no NDP id is cached yet. */
    var isNeedSendNDPId: Boolean = false

    var callback: AttributionCallback? = null

    private lateinit var context: Context

    /** The clipboard prefix startWithoutReferrer was given; null until then. */
    private var clipboardPrefix: String? = null

    /** A link found while no callback was set, handed over by startAttribution. */
    private var pending: NdlData? = null

    /** True when [pending] was read from the clipboard. */
    private var pendingFromClipboard = false

    private var delivered = false

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun connectInstallReferrer() {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    val referrer = try {
                        client.installReferrer.installReferrer
                    } catch (e: Exception) {
                        null
                    }
                    client.endConnection()
                    // Only a referrer that carries attribution parameters is a link of ours.
                    if (referrer != null && referrer.contains("ndl_")) {
                        mainHandler.post { found(NdlData(referrer), fromClipboard = false) }
                    }
                } else {
                    client.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    fun startWithoutReferrer(prefix: String) {
        clipboardPrefix = prefix
        readClipboard()
    }

    /** Hands over a link found before a callback was set. */
    fun startAttribution() {
        pending?.let { found(it, fromClipboard = pendingFromClipboard) }
    }

    fun reset() {
        pending = null
        delivered = false
    }

    fun clearClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
    }

    private fun readClipboard() {
        val prefix = clipboardPrefix ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = clipboard.primaryClip
            ?.takeIf { it.itemCount > 0 }
            ?.getItemAt(0)
            ?.coerceToText(context)
            ?.toString()
            ?: return
        if (text.startsWith(prefix)) {
            found(NdlData(text.removePrefix(prefix)), fromClipboard = true)
        }
    }

    private fun found(data: NdlData, fromClipboard: Boolean) {
        if (delivered) return
        val receiver = callback
        if (receiver == null) {
            pending = data
            pendingFromClipboard = fromClipboard
            return
        }
        delivered = true
        pending = null
        receiver.onNdlDataReceived(data)
        if (fromClipboard) {
            receiver.clearClipboard()
        }
    }

    companion object {

        private val mainHandler = Handler(Looper.getMainLooper())

        private val instance = AttributionManager()

        @JvmStatic
        fun getInstance(): AttributionManager = instance
    }
}

package app.framework.common.ui.rewards.dialog

import android.content.Context
import navigation.DeepLinkRouter

/**
 * Helpers of the rewards dialogs.
 */
internal object Utils {

    /** Opens [link] (a web page or an app link) from the rewards page. */
    fun jumpAction(context: Context, link: String) {
        DeepLinkRouter().openUrl(context, link, "lottery")
    }
}

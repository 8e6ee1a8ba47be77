package app.framework.common.ui.web

/**
 * The actions a web page's menu can send to its screen. MenuDialog names its buttons' actions
 * after the buttons (ReadMode, Favorite, Share, Browser), the page's menu callback after what it
 * does: they are the same four actions, in the same order. Settings has no handler on the page,
 * so that button only closes the menu.
 */
enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT,
    Settings;

    companion object {
        val ReadMode = REFRESH
        val Favorite = BACK
        val Share = FORWARD
        val Browser = REPORT
    }
}

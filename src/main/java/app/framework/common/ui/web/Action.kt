package app.framework.common.ui.web

/**
 * The actions a web page's menu can send to its screen.
 */
enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT,
    ReadMode,
    Favorite,
    Share,
    Browser,
    Settings
}

package group.deny.app.analytics

/** Events of list screens that are sent on their own, outside [Analytics]' screen events. */
object EventTracker {

    /** A pull-to-refresh of a book list. */
    fun trackRefresh() {
        AnalyticsHolder.mFbLogger.logEvent("refresh", null)
    }
}

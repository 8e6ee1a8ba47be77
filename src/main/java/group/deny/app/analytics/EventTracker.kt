package group.deny.app.analytics

/** Events of list screens that go through [Analytics]. */
object EventTracker {
    /** A pull-to-refresh of a book list. */
    fun trackRefresh() = Analytics.track("refresh")
}

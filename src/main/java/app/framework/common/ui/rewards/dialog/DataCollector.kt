package app.framework.common.ui.rewards.dialog

import group.deny.app.analytics.Analytics

/** Click on the check-in dialog of the activity center (rewards page). */
const val ACTIVITY_CENTER_ACTIVITY = "activity_center_activity"

/** Click on the check-in dialog's "double with an ad" button. */
const val DOUBLEAD_ACTIVITY_CENTER_ACTIVITY = "doublead_activity_center_activity"

/**
 * Sends the click events of the rewards dialogs to analytics.
 */
internal object DataCollector {

    fun clickEvent(event: String) {
        Analytics.track(event)
    }
}

package com.facebook.share.internal

import android.content.Context
import android.text.format.DateUtils

/**
 * The app's static helper that the minified build placed in this class (nothing of the share
 * SDK): the time of a comment or a gift as text relative to now.
 */
object RelativeTime {

    /**
     * [millis] as text relative to now in the device's language, e.g. "5 minutes ago"; a time
     * more than a week back shows its date.
     */
    fun format(context: Context, millis: Long): String =
        DateUtils.getRelativeDateTimeString(
            context,
            millis,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.WEEK_IN_MILLIS,
            0
        ).toString()
}

package model

import domain.UserFeed

/**
 * An item of a feedback thread.
 */
sealed class Feedback {

    /** The thread's first item: the feedback entry itself. */
    data class Header(val detail: UserFeed) : Feedback()
}

package app.framework.common.ui.gift

/**
 * What a screen that opens the gift and vote dialog hears back when a request there succeeds; the
 * screen plays its success animation.
 */
interface GiftCallback {

    /** A gift pack was sent; [imageUrl] is the gift's image. */
    fun onRewardPackSuccess(imageUrl: String)

    /** Month tickets were voted; [bookMonthTicket] is the book's new ticket count. */
    fun onMonthTicketUpdated(bookMonthTicket: String)

    /** Coins were given; [value] is the second value of the reward result. */
    fun onVoteSuccess(value: Int)
}

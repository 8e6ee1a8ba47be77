/*
 * An event's id, name, banner image and deep link, kept as immutable values.
 */
package app.freeorder

data class EventInfo(
    val eventId: Int,
    val eventName: String,
    val bannerImg: String,
    val deepLink: String
)

/*
 * Display data for one invite event: id, name, description and image.
 */
package app.reader.model

data class InviteEventData(
        val eventId: Int,
        val eventName: String,
        val eventDesc: String,
        val eventImg: String
)

/*
 * One entry of a store section's banners: ids, texts, image and app link; dataType is its only
 * number.
 */
package app.reader.model

data class HomeBanner(
    val posId: String,
    val dataType: Int,
    val title: String,
    val desc: String,
    val appLink: String,
    val img: String,
    val popPosition: String,
    val eventId: String,
    val groupId: String
)

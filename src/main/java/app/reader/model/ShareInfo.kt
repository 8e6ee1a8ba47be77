/*
 * What a share carries: a title, a description, a link and an image URL.
 */
package app.reader.model

data class ShareInfo(
    val title: String,
    val desc: String,
    val link: String,
    val imageUrl: String
)

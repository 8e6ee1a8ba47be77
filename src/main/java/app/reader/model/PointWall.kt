/*
 * Describes one entry by title, description, image URL, ads id and Int type.
 */
package app.reader.model

data class PointWall(
    val desc: String,
    val imgUrl: String,
    val pointsAdsId: String,
    val pointsType: Int,
    val title: String
)

/*
 * Same shape as Recommend, but data holds RecommendItemSecond items instead of Book.
 */
package app.reader.model

data class Recommend2(
    val name: String,//推荐name
    val data: List<RecommendItemSecond>,
    val type: Int,
    val limitTime: Long,
    val id: Int
)

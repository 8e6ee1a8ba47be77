/*
 * Names a group of Book items with a type, id and Long limitTime.
 */
package app.reader.model

data class Recommend(
    val name: String,//推荐name
    val data: List<Book>,
    val type: Int,
    val limitTime: Long,//时间点
    val id: Int
)

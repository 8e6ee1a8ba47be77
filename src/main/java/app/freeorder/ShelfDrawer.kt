/*
 * A shelf popup's content, time window and button rects; equals compares the FloatArray fields by
 * identity, not contents.
 */
package app.freeorder

data class ShelfDrawer(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long
)

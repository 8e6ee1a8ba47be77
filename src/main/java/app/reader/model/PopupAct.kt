package app.reader.model

/**
 * A popup activity. startTime and endTime are in seconds; confirmRects and cancelRects hold the
 * clickable areas of the image.
 */
data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val url: String,
    val image: String,
    val startTime: Long,
    val endTime: Long,
    val position: Int,
    val type: String,
    val confirmRects: FloatArray,
    val cancelRects: FloatArray,
    val updateTime: Long
)

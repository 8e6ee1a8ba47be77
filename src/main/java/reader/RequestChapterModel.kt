/*
 * Parameters of one chapter request, with every field defaulting to zero or false.
 */
package reader

internal data class RequestChapterModel(
    val chapterId: Int = 0,
    val autoSubscribe: Boolean = false,
    val position: Int = 0,
    val direction: Int = 0,
    val autoFlip: Boolean = false
)

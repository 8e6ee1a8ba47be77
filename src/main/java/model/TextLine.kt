package model

/**
 * A laid-out line of chapter text. start is the offset of its first character in the chapter
 * text; top is measured from the top of the text area.
 */
data class TextLine(
    val lineIndex: Int,
    val paragraphIndex: Int,
    val start: Int,
    val top: Float,
    val width: Float,
    val isParagraphEnd: Boolean,
    val hasComment: Boolean,
    val segments: List<Segment>
) {

    /**
     * A run of the line drawn in one go: length characters of the chapter text from start, and
     * the width they take.
     */
    data class Segment(
        val start: Int,
        val length: Int,
        val width: Float
    )
}

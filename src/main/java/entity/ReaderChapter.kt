package entity

/**
 * A chapter as the reader holds it, linked to its neighbours; vip is 1 for a paid chapter.
 */
data class ReaderChapter(
    val id: Int,
    val title: String,
    val vip: Int,
    val prev: ReaderChapter?,
    val next: ReaderChapter?,
    val content: String,
    val chapterCode: Int,
    val index: Int
) {
    /** The merged click classes name the catalog index so. */
    val chapterIndex: Int get() = index
}

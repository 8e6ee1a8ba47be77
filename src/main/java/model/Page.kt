package model

/**
 * A page of a laid-out chapter: an empty page, or a page of text lines.
 */
sealed class Page {

    /** A page with nothing drawn on it, as the one before a chapter's first text page. */
    class EmptyPage : Page()

    /**
     * A page of text. startPosition is the offset in the chapter text where the page starts, and
     * remainingHeight the height left under its last line.
     */
    class TextPage(val indexInChapter: Int) : Page() {
        val lines: MutableList<TextLine> = ArrayList()

        var startPosition: Int = 0

        var remainingHeight: Int = 0
    }
}

package group.deny.app.reader

/** What BookPageView2 asks of its screen when a turn reaches the edge of the loaded chapters. */
interface PageCallback {
    /** Whether the current chapter is the book's last, so a turn past its last page ends the book. */
    fun isLastPage(): Boolean

    /** Whether the current chapter is the book's first. */
    fun isFirstPage(): Boolean

    /** A turn went past the last loaded page: load the next chapter. */
    fun loadNext()

    /** A turn went before the first loaded page: load the previous chapter. */
    fun loadPrevious()

    /** The next chapter has become the current one: fetch the one after it ahead of time. */
    fun preloadNext()
}

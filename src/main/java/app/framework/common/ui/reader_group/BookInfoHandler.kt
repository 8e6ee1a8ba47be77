package app.framework.common.ui.reader_group

import app.reader.model.BookAndExtension

class BookInfoHandler(
    private val model: BookReaderViewModel,
) : (BookAndExtension) -> Unit {

    override fun invoke(bookAndExtension: BookAndExtension) {
        model.autoSubscribe = bookAndExtension.extension.isAutoSubscribe
        val book = bookAndExtension.book
        // Marked bought whenever the two update values differ.
        model.bought = book.update != book.lastChapterUpdate
        // Fields are set before the emit, so subscribers see the new values.
        model.bookInfoSubject.onNext(bookAndExtension)
    }
}

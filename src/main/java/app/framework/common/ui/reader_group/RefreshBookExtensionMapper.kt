/*
 * Returns the book's extension and, on each call, emits on autoSubscribeSubject whether
 * auto-subscribe applies. It emits true only when the book isn't wholeSubscribe and isVipActive()
 * is false.
 */
package app.framework.common.ui.reader_group

import app.reader.model.BookAndExtension
import app.reader.model.BookExtension

class RefreshBookExtensionMapper(
    private val model: BookReaderViewModel,
) : (BookAndExtension, Boolean, Boolean) -> BookExtension {

    override fun invoke(
        book: BookAndExtension,
        autoSub: Boolean,
        flag: Boolean
    ): BookExtension {
        model.autoSubscribeSubject.onNext(
            !book.book.wholeSubscribe && !model.isVipActive()
        )
        return book.extension
    }
}

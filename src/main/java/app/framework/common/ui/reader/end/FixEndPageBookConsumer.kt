/*
 * Appends each end-page book it receives to the supplied mutable list, collecting a stream's items
 * in arrival order.
 */
package app.framework.common.ui.reader.end

import app.reader.model.EndPageBook

internal class FixEndPageBookConsumer(private val list: MutableList<EndPageBook>) : Function1<EndPageBook, Unit> {
    override fun invoke(endPageBook: EndPageBook) {
        list.add(endPageBook)
    }
}

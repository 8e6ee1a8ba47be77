/*
 * Relays each last-page book info it receives, unchanged, to the view model's last-page subject.
 */
package app.framework.common.ui.reader.end

import app.reader.model.LastPageBookInfo

internal class GetLastPageBookInfoConsumer(private val viewModel: EndViewModel) : Function1<LastPageBookInfo, Unit> {
    override fun invoke(book: LastPageBookInfo) {
        viewModel.lastPageSubject.onNext(book)
    }
}

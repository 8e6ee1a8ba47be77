package app.framework.common.ui.reader

import nd.a_2

class ReaderViewModelRunnable(
    private val viewModel: BookReaderViewModel
) : a_2 {

    override fun run() {
        // Each run emits true on the add-to-bookshelf subject.
        viewModel.addToBookshelfSubject.onNext(true)
    }

}

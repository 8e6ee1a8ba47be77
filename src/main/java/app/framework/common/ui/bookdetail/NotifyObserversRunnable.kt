package app.framework.common.ui.bookdetail

import notify.ActionTask

class NotifyObserversRunnable(val viewModel: BookDetailViewModel) : ActionTask {
    override fun run() {
        // Every run emits true to addToLibrarySubject subscribers.
        viewModel.addToLibrarySubject.onNext(true)
    }
}

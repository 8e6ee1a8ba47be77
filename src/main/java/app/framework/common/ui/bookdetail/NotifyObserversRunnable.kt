/*
 * Rx Action that emits true on the view model's addToLibrarySubject each time it runs.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Action
class NotifyObserversRunnable(val viewModel: BookDetailViewModel) : Action {
    override fun run() {
        viewModel.addToLibrarySubject.onNext(true)
    }
}

/*
 * When run as an RxJava Action, pushes true to addToBookshelfSubject, notifying its current
 * subscribers.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class ReaderViewModelRunnable(
    private val viewModel: BookReaderViewModel
) : Action {

    override fun run() {
        viewModel.addToBookshelfSubject.onNext(true)
    }

}

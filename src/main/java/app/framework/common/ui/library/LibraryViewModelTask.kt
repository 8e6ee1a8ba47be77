/*
 * Action where kind 0 emits true on a LibraryViewModel's unlike subject, 1 emits false on its
 * refresh subject, and any other kind clears search history through a SearchHintViewModel owner.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.search.hint.SearchHintViewModel
import io.reactivex.functions.Action
class LibraryViewModelTask(val owner: ViewModel, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> (owner as LibraryViewModel).unlikeStateSubject.onNext(true)
            1 -> (owner as LibraryViewModel).refreshSubject.onNext(false)
            else -> (owner as SearchHintViewModel).repository.clearSearchHistory()
        }
    }
}

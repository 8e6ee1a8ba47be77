/*
 * Runs one of three actions chosen by kind. Each branch casts target to the view model type it
 * needs, so a mismatched target throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import app.framework.common.SharedViewModel

class ActionRunnable(val target: ViewModel, val value: Int, val kind: Int) : nd.a_2 {
    override fun run() {
        // Kind 0 emits value paired with true to the chapter state subject. Kind 1 deletes chapter
        // content by id. Any other kind updates the shared repository.
        when (kind) {
            0 -> (target as BookReaderViewModel).chapterStateSubject.onNext(value to true)
            1 -> (target as BookReaderViewModel).chapterRepository.store.local.dbProvider.database
                .chapterContentDao().deleteById(value)
            else -> (target as SharedViewModel).repository.update(value)
        }
    }
}

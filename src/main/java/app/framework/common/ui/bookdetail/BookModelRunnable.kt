/*
 * Runs one of two deferred updates picked by kind: kind 0 writes local book-balance and
 * unread-mark data for a detail model's book, and any other kind restarts reader subscription
 * observation and emits a loading state.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader.BookReaderViewModel
import result.Resource
import result.ResourceState

class BookModelRunnable(val target: ViewModel, val kind: Int) : nd.a_2 {
    override fun run() {
        when (kind) {
            0 -> (target as BookDetailViewModel).run {
                with(bookId) {
                    val repository = actRepository.dataRepository
                    val localSource = repository.localSource
                    val userId = repository.userId()
                    // Here this is bookId, so the balance write (value 1) and the unread-mark
                    // write share one user and book key.
                    localSource.updateBookBalance(userId, this, 1)
                    localSource.store.database.bookDao().updateUnreadMark(userId, this)
                }
            }
            else -> (target as BookReaderViewModel).run {
                observeSubscribeIds()
                refreshSubject.onNext(Resource(ResourceState.Loading, null))
            }
        }
    }
}

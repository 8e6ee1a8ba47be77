/*
 * Adds the book named by the book_id input to the default library. It blocks until the repository
 * call finishes and turns its error into a failed result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * A worker for add book to bookshelf
 */
class AddToBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork() = coroutineScope {
        // A missing book_id falls back to 0, which is still sent to the repository.
        val bookId = inputData.getInt("book_id", 0)
        // blockingGet yields the error or null, so a non-null value means the add failed.
        if (RepositoryProvider.getChapterRepository().addToDefaultLibrary(bookId).blockingGet() != null) {
            return@coroutineScope Result.failure()
        }
        Result.success()
    }
}

/*
 * Syncs local read records to the cloud bookshelf, then fetches the default books, as a
 * WorkManager job that does nothing unless the user id is above zero. Records are split into saves
 * and deletes sent together. The default books are then fetched, the book cache is cleared and a
 * non-empty id list is passed to getBookIds. Any error in the chain fails the job without retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import app.reader.model.MessageResult

/**
 * 拉取云端书籍列表到本地缓存
 */
class BookHistoryPullWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()
        val bookRepository = RepositoryProvider.getBookRepository()
        val distinctBookList = bookRepository.getDistinctReadRecords()
        val saveList = mutableListOf<String>()
        val deleteList = mutableListOf<String>()
        distinctBookList.forEach { readRecords ->
            val chapterId = readRecords.chapterId
            val bookId = readRecords.bookId
            // Records with no chapter are deleted from the cloud shelf instead of saved.
            if (chapterId <= 0 || readRecords.offset < 0) {
                deleteList.add("$bookId")
            } else {
                // Each entry is encoded as bookId_chapterId_offset, so book 12 at chapter 305 and
                // offset 40 gives "12_305_40".
                saveList.add("${bookId}_${readRecords.chapterId}_${readRecords.offset}")
            }
        }
        // An empty list is replaced by a ready placeholder result so zip still emits. Only the
        // delete result is passed on.
        Single.zip(
            if (saveList.isEmpty()) {
                Single.just(MessageResult(0, ""))
            } else {
                bookRepository.saveBookHistory(saveList)
            },
            if (deleteList.isEmpty()) {
                Single.just(MessageResult(0, ""))
            } else {
                bookRepository.deleteBooksInCloudBookShelf(deleteList)
            }
        ) { _, t2 ->
            t2
        }.flatMap {
            bookRepository.getDefaultBooks()
        }.doOnSuccess {
            bookRepository.clearBooksCache()
        }
            .filter {
                it.any()
            }
            .flatMapSingleElement {
                bookRepository.getBookIds(it.toIntArray(), false)
            }.ignoreElement().blockingGet().let {
                if (it != null) Result.failure() else Result.success()
            }
    }
}

package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.network.model.ChapterDetailNewModel

/**
 * Downloads a whole book for offline reading: each chapter of its catalog ("subscribe_only": only
 * the chapters the user has subscribed) is fetched and its id added to the book's downloaded
 * chapters. Nothing is bought here: a chapter the user cannot read yet is skipped. Progress goes
 * out as "download_progress", from 0 to 1, and the book's row in the download manager follows it.
 */
class DownloadBookWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val bookId = inputData.getInt("book_id", 0)
        val ignoreCache = inputData.getBoolean("ignore_cache", false)
        val subscribeOnly = inputData.getBoolean("subscribe_only", false)
        if (bookId <= 0) {
            return Result.failure()
        }
        val repository = RepositoryProvider.getBookRepository()
        try {
            val catalog = repository.getChapterList(bookId, false).blockingGet().map { it.chapterId }
            val chapterIds = if (subscribeOnly) {
                val subscription = repository.getSubscriptionChapterIds(bookId).blockingGet()
                if (subscription.wholeBook) catalog else catalog.filter { it in subscription.chapterIds }
            } else {
                catalog
            }
            val downloaded = repository.getDownloadChapters(bookId).toMutableList()
            // The download manager lists the book, downloading, then done.
            val book = repository.getBookDetail(bookId, false).blockingGet()
            repository.addDownloadTask(bookId, System.currentTimeMillis(), book.name, book.subclassName, book.cover, 2, downloaded.size, chapterIds.lastOrNull() ?: 0, chapterIds.size)
            for ((index, chapterId) in chapterIds.withIndex()) {
                if (isStopped) {
                    break
                }
                if (ignoreCache || chapterId !in downloaded) {
                    // A locked chapter comes with its preview only (status 0): it is not downloaded.
                    val fetched = try {
                        (repository.getChapterContent(bookId, chapterId, false, false, ignoreCache, false).blockingGet() as ChapterDetailNewModel).status == 1
                    } catch (e: Exception) {
                        false
                    }
                    if (fetched && chapterId !in downloaded) {
                        downloaded.add(chapterId)
                        repository.saveDownloadChapters(bookId, downloaded)
                    }
                }
                setProgressAsync(workDataOf("download_progress" to (index + 1f) / chapterIds.size))
            }
            repository.updateDownloadRow(bookId, 0, downloaded.size, 0)
            return Result.success()
        } catch (e: Exception) {
            return Result.failure()
        }
    }
}

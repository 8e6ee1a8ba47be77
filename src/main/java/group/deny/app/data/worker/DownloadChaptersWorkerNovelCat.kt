package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

/**
 * Downloads a range of chapters of one book for offline reading: the "count" chapters that end
 * at "end_chapter_id" (all chapters when count is negative). Each chapter's content is fetched
 * (which unlocks a paid one with the user's balance) and its id added to the book's downloaded
 * chapters. Progress goes out as "download_progress", from 0 to 1.
 */
class DownloadChaptersWorkerNovelCat(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val bookId = inputData.getInt("book_id", 0)
        val startChapterId = inputData.getInt("start_chapter_id", 0)
        val endChapterId = inputData.getInt("end_chapter_id", 0)
        val count = inputData.getInt("count", 0)
        if (bookId <= 0) {
            return Result.failure()
        }
        val repository = RepositoryProvider.getBookRepository()
        currentBookId = bookId
        downloadState = 1
        stopSignal = 0
        try {
            val chapterIds = repository.getChapterList(bookId, false).blockingGet().map { it.chapterId }
            val range = chapterRange(chapterIds, startChapterId, endChapterId, count)
            val downloaded = repository.getDownloadChapters(bookId).toMutableList()
            // The book's row in the download manager turns from waiting to downloading, then done.
            repository.updateDownloadRow(bookId, 2, downloaded.size, range.size)
            for ((index, chapterId) in range.withIndex()) {
                // The manage screen asks the running download to stop (2) or its book was
                // deleted there (downloadState 2).
                if (isStopped || stopSignal == 2 || downloadState == 2) {
                    break
                }
                if (chapterId !in downloaded) {
                    repository.getChapterContent(bookId, chapterId, false, true, true, false).blockingGet()
                    downloaded.add(chapterId)
                    repository.saveDownloadChapters(bookId, downloaded)
                }
                setProgressAsync(workDataOf("download_progress" to (index + 1f) / range.size))
            }
            if (downloadState == 2) {
                // The book was deleted while downloading: what this run saved goes too.
                repository.deleteDownloadBook(bookId)
                repository.clearChapterCache(bookId)
            } else {
                repository.updateDownloadRow(bookId, 0, downloaded.size, 0)
            }
            return Result.success()
        } catch (e: Exception) {
            // Network errors are retried with the request's backoff.
            return Result.retry()
        } finally {
            currentBookId = 0
            downloadState = 0
            stopSignal = 0
        }
    }

    companion object {
        /**
         * The book being downloaded now; 0 when no download runs.
         */
        @Volatile
        @JvmStatic
        var currentBookId: Int = 0

        /**
         * 1 while a download runs; the manage screen sets 2 when it deletes that book.
         */
        @Volatile
        @JvmStatic
        var downloadState: Int = 0

        /**
         * The manage screen sets 2 to stop the running download; what it saved stays.
         */
        @Volatile
        @JvmStatic
        var stopSignal: Int = 0

        /**
         * The [count] ids of [chapterIds] that end at [endChapterId]; from [startChapterId] on when
         * the end is not in the list; all of them when [count] is negative. For example, ids
         * [10, 11, 12, 13], count 2 and end 12 give [11, 12].
         */
        internal fun chapterRange(chapterIds: List<Int>, startChapterId: Int, endChapterId: Int, count: Int): List<Int> {
            if (count < 0) {
                return chapterIds
            }
            val end = chapterIds.indexOf(endChapterId)
            if (end >= 0) {
                return chapterIds.subList(maxOf(0, end + 1 - count), end + 1)
            }
            val start = maxOf(0, chapterIds.indexOf(startChapterId))
            return chapterIds.subList(start, minOf(chapterIds.size, start + count))
        }
    }
}

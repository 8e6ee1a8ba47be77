/*
 * Stores Download records keyed by bookId and userId, with one-shot reads, Flowable streams per
 * user or per book, insert, remove and an in-place field update.
 */
package database

import entity.Download
import io.reactivex.Flowable

interface ReadProgressDao {
    fun getDownload(bookId: Int, userId: Int): Download?

    fun observeDownloads(userId: Int): Flowable<List<Download>>

    /**
     * Streaming counterpart of getDownload for the same bookId and userId pair.
     */
    fun observeDownload(bookId: Int, userId: Int): Flowable<Download>

    fun insertDownload(download: Download)

    fun removeDownload(bookId: Int, userId: Int)

    fun getDownloadsByUser(userId: Int): ArrayList<Download>

    /**
     * Order is bookId, userId, downloadState, downloadedChapterNum, updateTime,
     * downloadingChapterNum; swapped Int arguments still compile.
     */
    fun updateDownload(bookId: Int, userId: Int, downloadState: Int, downloadedChapterNum: Int, updateTime: Long, downloadingChapterNum: Int)
}

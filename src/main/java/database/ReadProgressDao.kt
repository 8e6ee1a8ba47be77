package database

import entity.Download
import io.reactivex.Flowable

interface ReadProgressDao {
    fun getDownload(bookId: Int, userId: Int): Download?

    fun observeDownloads(userId: Int): Flowable<List<Download>>

    fun observeDownload(bookId: Int, userId: Int): Flowable<Download>

    fun insertDownload(download: Download)

    fun removeDownload(userId: Int, bookId: Int)

    fun getDownloadsByUser(userId: Int): ArrayList<Download>

    /**
     * Order is userId, bookId, chapterId, downloadedChapterNum, updateTime, downloadState; swapped
     * Int arguments still compile.
     */
    fun updateDownload(userId: Int, bookId: Int, chapterId: Int, downloadedChapterNum: Int, updateTime: Long, downloadState: Int)
}

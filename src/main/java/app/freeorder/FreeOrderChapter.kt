/*
 * One free-order chapter with its book, cover, title, status, end time and countdown.
 */
package app.freeorder

import app.reader.model.CoverInfo

data class FreeOrderChapter(
    val bookId: Int,
    val chapterId: Int,
    val bookCover: CoverInfo,
    val bookName: String,
    val chapterTitle: String,
    val status: String,
    val endTime: Long,
    val countDown: Long
)

package mapper

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.BookAndExtension
import app.reader.model.BookExtension
import app.reader.model.DownloadBookInfo
import entity.BookExtensionEntity
import entity.BookLibraryEntity
import entity.Download

/** A library row as the app reads it; the book is on the shelf when the row is a favourite. */
fun BookExtensionEntity.toDomain(): BookExtension = BookExtension(
    bookId = bookId,
    lastReadChapterId = chapterId,
    chapterPosition = chapterPosition,
    chapterIndex = indexPosition,
    chapterTitle = chapterTitle ?: "",
    readTime = readTime,
    isAutoSubscribe = autoSubscribe,
    inLibrary = favorite,
    userId = uid,
    pinned = false,
    tag = badgeText ?: "",
    remark = badgeColor ?: ""
)

/** A row of the extend_book view: the book with the user's reading state of it. */
fun BookLibraryEntity.toDomain(): BookAndExtension = BookAndExtension(
    DataHelpers.toBook(book),
    BookExtensionEntity(
        bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite,
        autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId
    ).toDomain()
)

fun Download.toDomain(): DownloadBookInfo = DataHelpers.toDownloadBookInfo(this)

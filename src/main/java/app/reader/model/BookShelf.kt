/*
 * Immutable record of one shelf entry with twenty-two properties, all of which take part in
 * data-class equality and copy. Only cover is nullable, so code that reads it must handle null.
 * The differently cased subClassName and subclassName are two separate properties, each set on its
 * own.
 */
package app.reader.model

data class BookShelf(
    val sectionId: Int,
    val bookStatus: Int,
    val bookUpdate: Long,
    val bookChapters: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val isGive: Int,
    val cover: CoverInfo?,
    val badgeText: String,
    val badgeColor: String,
    val tId: String,
    val bookId: Int,
    val folderName: String,
    val userId: Int,
    val bookName: String,
    val subClassName: String,
    val orderFile: Float,
    val order: Float,
    val top: Int,
    val createTime: Long,
    val bookUpdateState: Boolean,
    val subclassName: String,
)

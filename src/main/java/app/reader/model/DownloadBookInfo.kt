package app.reader.model

/**
 * A book in the download list. status 0 is finished, 1 waiting and 2 downloading.
 */
data class DownloadBookInfo(
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val cover: CoverInfo?,
    val status: Int,
    val downloadedCount: Int,
    val chapterCount: Int
)

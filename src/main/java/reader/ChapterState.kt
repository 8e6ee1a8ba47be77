package reader

import app.reader.model.ChapterContent

/**
 * Cover, End, Error and Loading states pass null content to this base.
 */
sealed class ChapterState(
        open val chapterId: Int, //当前章Id
        open var preChapterId: Int?,//前一章Id
        open var nextChapterId: Int?,//下一章Id
        open val content: ChapterContent?) {
}

package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.data.network.model.BookShelfPullDataModel
import app.reader.model.AudioBookShelf

internal object PullCloudBookShelfAudioBookMapper :
    (BookShelfPullDataModel) -> List<AudioBookShelf> {

    override fun invoke(it: BookShelfPullDataModel): List<AudioBookShelf> {
        // One entry per audio book, field for field; a null cover stays null and never reaches
        // ToastAndModelHelpers.toCoverInfo.
        return it.audioBookList.map {
            // Arguments are positional, so their order must follow the AudioBookShelf constructor.
            // Two swapped fields of the same type, such as lastChapterId and readChapterId, would
            // still compile.
            AudioBookShelf(
                it.bookId,
                it.bookName,
                it.authorName,
                it.cover?.let { cover -> ToastAndModelHelpers.toCoverInfo(cover) },
                it.intro,
                it.status,
                it.wordCount,
                it.chapterCount,
                it.lastChapterId,
                it.lastChapterTitle,
                it.readChapterId,
                it.readChapterTitle,
                it.readPosition,
                it.updateTime,
                it.createTime,
                it.favorite,
                it.topTime,
                it.folderName,
                it.audioType
            )
        }
    }
}

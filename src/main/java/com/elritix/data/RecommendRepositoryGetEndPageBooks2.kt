/*
 * Copies an end-page book response field by field into the app's EndPageBook. The optional cover
 * is mapped through toCoverInfo, and each chapter becomes a Chapter with its id, title and
 * content.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.data.network.model.EndPageBookModel
import app.reader.model.Chapter
import app.reader.model.EndPageBook

internal object RecommendRepositoryGetEndPageBooks2 : Function1<EndPageBookModel, EndPageBook> {

    /**
     * Arguments are positional, so this order must track the EndPageBook constructor. A null cover
     * stays null, and chapters keep their order.
     */
    override fun invoke(it: EndPageBookModel) = EndPageBook(
        it.id,
        it.sectionId,
        it.name,
        it.chapterCount,
        it.lastChapterId,
        it.authorName,
        it.intro,
        it.wordCount,
        it.status,
        it.label,
        it.className,
        it.subclassName,
        it.shortIntro,
        it.updateTime,
        it.voteNumber,
        it.cover?.let { ToastAndModelHelpers.toCoverInfo(it) },
        it.readNumber,
        it.userNum,
        it.commentNumber,
        it.tags,
        it.lastChapterTitle,
        it.chapters.map { chapterModel ->
            Chapter(chapterModel.id, chapterModel.title, chapterModel.content)
        },
        it.score,
        it.badgeText,
        it.total
    )
}

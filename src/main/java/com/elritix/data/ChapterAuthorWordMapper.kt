/*
 * Copies a network author-word model into the domain ChapterAuthorWord. The constructor order is
 * chapter id, author word, author name, then author home link, which differs from the order the
 * fields are read.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterAuthorWordModel
import model.ChapterAuthorWord

internal object ChapterAuthorWordMapper : (ChapterAuthorWordModel) -> ChapterAuthorWord {

    override fun invoke(it: ChapterAuthorWordModel): ChapterAuthorWord {
        val authorName = it.authorName
        val authorHomeLink = it.authorHomeLink
        val chapterId = it.chapterId
        val authorWord = it.authorWord
        return ChapterAuthorWord(
            chapterId,
            authorWord,
            authorName,
            authorHomeLink
        )
    }
}

/*
 * Builds a BookTopicList from a topic list response. The optional topic header goes through
 * toBookTopic and stays null when it is absent. Each topic book is copied field by field into a
 * TopicBook, in the same order as the response.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.data.network.model.BookTopicListModel
import mapper.toBookTopic
import model.BookTopicList
import app.reader.model.TopicBook

internal object RecommendRepositoryGetBookTopicList1 : Function1<BookTopicListModel, BookTopicList> {

    /**
     * The TopicBook arguments are positional, so their order must match that constructor. A
     * missing cover stays null and never reaches toCoverInfo.
     */
    override fun invoke(it: BookTopicListModel) = BookTopicList(
        it.topic?.toBookTopic(),
        it.books.map { topicBook ->

            TopicBook(
                topicBook.id,
                topicBook.topicId,
                topicBook.bookId,
                topicBook.topicBookName,
                topicBook.classId,
                topicBook.intro,
                topicBook.shortIntro,
                topicBook.sequence,
                topicBook.label,
                topicBook.name,
                topicBook.className,
                topicBook.bookSubclass,
                topicBook.status,
                topicBook.wordCount,
                topicBook.cover?.let { ToastAndModelHelpers.toCoverInfo(it) },
                topicBook.voteNumber,
                topicBook.readNumber,
                topicBook.userNum
            )
        }
    )
}

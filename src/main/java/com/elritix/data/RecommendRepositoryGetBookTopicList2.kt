/*
 * Returns the same BookTopicList after inserting one book-info record per book, pairing each book
 * id with the current user id.
 */
package com.elritix.data

import model.BookTopicList

internal class RecommendRepositoryGetBookTopicList2(
    private val repository: RecommendRepository
) : Function1<BookTopicList, BookTopicList> {

    override fun invoke(it: BookTopicList) =
        it.apply {
            it.books.map { t ->
                repository.sources.database.insertBookInfo(repository.sources.getUserId(), t.bookId)
            }
        }
}

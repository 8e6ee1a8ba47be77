package com.elritix.data

internal class DeleteSingleBookShelfAction(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : (Int?) -> Unit {

    /**
     * The argument is ignored; the book is first flagged deleted with 1, then its shelf row is
     * removed.
     */
    override fun invoke(integer: Int?) {
        repository.source.database.setBookDeleted(
            repository.source.getUserId(),
            bookId,
            1
        )
        repository.source.database.db.shelf.bookShelfDao()
            .deleteBook(repository.source.getUserId(), bookId)
    }
}

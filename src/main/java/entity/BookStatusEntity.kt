package entity

/**
 * Row of the book status table: whether a user's chapters of a book are bought automatically.
 */
data class BookStatusEntity(
    @JvmField val bookId: Int,
    @JvmField val userId: Int,
    @JvmField val autoBuy: Boolean
)

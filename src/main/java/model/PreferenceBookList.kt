package model

import app.reader.model.Book

/** The books picked by the user's reading preferences, with free books and events beside them. */
data class PreferenceBookList(
    val books: List<Book>,
    val freeBooks: List<FreeBook>,
    val acts: List<Act>,
    val total: Int,
    val offset: Int,
    val preferenceIds: List<Int>
)

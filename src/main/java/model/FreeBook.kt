package model

import app.reader.model.BookCover

/** A book that is free to read until [limitTime]. */
data class FreeBook(
    val cover: BookCover?,
    val id: Int,
    val name: String,
    val intro: String,
    val status: Int,
    val bookId: Int,
    val wordCount: Int,
    val score: String,
    val label: String,
    val limitTime: Long
)

package model

/** A book that is free to read until [limitTime]. */
data class LimitedFreeBook(
    val id: Int,
    val bookId: Int,
    val name: String,
    val cover: String,
    val intro: String,
    val status: Int,
    val wordCount: Int,
    val score: String,
    val label: String,
    val limitTime: Long,
    val price: Int
)

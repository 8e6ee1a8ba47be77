/*
 * Holds two integer amounts, coin and premium, as one immutable value.
 */
package app.reader.model

data class ChapterBalance(
    val coin: Int,
    val premium: Int
)

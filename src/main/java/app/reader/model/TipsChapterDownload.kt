/*
 * Holds discount as a Float beside its relief text and wholeSubscribe as an Int.
 */
package app.reader.model

data class TipsChapterDownload(val discount: Float, val discountRelief: String, val wholeSubscribe: Int)

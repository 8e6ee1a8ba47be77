/*
 * Carries a chapter's id, title, content, tips and price fields as one immutable record.
 */
package app.reader.model

/**
 * Every field is required; prices are Ints, but discount is a Float beside its text discountText.
 */
data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int,
    val content: String,
    val readTips: String,
    val type: Int,
    val isNewBook: Boolean,
    val originPrice: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String
)

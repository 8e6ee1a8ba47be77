/*
 * Holds a list of recommended items together with four title strings, compared field by field as a
 * data class.
 */
package app.reader.model

data class BookRecommend(
    val list: List<BookRecommendItem>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String
)

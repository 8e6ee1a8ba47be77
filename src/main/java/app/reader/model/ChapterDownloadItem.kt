/*
 * One buyable chapter with its price and discount data, plus mutable selection and download state.
 */
package app.reader.model

data class ChapterDownloadItem(
        val chapterNum: Int,
        val chapterTitle: String,
        val chapterCodeDesc: String,
        val count: Int,
        val discount: Float,
        val discountRelief: String,
        val ifDiscountPrice: Int,
        val originPrice: Int,
        val realPrice: Int,
        val discountReliefZH: String,
        val chapterId: Int
) {
    /**
     * Declared in the body, so equals ignores it and a copy starts unselected.
     */
    var selected: Boolean = false

    /**
     * Starts at 0 and is likewise ignored by equals and copy.
     */
    var downloadStatus = 0
}

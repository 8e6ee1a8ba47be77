/*
 * Wraps an array of chapter ids in a ChapterPurchase whose checked flag is always false.
 */
package com.elritix.data

import app.reader.model.ChapterPurchase

internal object IntArrayToChapterPurchaseMapper : (IntArray) -> ChapterPurchase {
    override fun invoke(it: IntArray): ChapterPurchase = ChapterPurchase(
        chapterIds = it,
        checked = false,
    )

}

/*
 * Turns a plain flag into a ChapterPurchase with an empty chapter id array and the flag stored as
 * checked.
 */
package com.elritix.data

import app.reader.model.ChapterPurchase

internal object BooleanToChapterPurchaseMapper : (Boolean) -> ChapterPurchase {
    override fun invoke(it: Boolean): ChapterPurchase = ChapterPurchase(
        chapterIds = IntArray(0),
        checked = it,
    )

}

/*
 * Adapts the toChapterPurchase extension into a function object that turns a BookSubscriptionModel
 * into a ChapterPurchase.
 */
package com.elritix.data

import app.reader.model.ChapterPurchase
import com.elritix.data.network.model.BookSubscriptionModel
import mapper.toChapterPurchase

internal object ChapterPurchaseMapper :
    (BookSubscriptionModel) -> ChapterPurchase {
    override fun invoke(p1: BookSubscriptionModel): ChapterPurchase {
        return p1.toChapterPurchase()
    }
}

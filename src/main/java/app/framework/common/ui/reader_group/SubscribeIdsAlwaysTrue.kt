/*
 * Predicate that accepts every ChapterPurchase, so filtering with it keeps all items.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterPurchase

internal object SubscribeIdsAlwaysTrue : (ChapterPurchase) -> Boolean {
    override fun invoke(it: ChapterPurchase) = true
}

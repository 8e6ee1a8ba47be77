/*
 * Keeps up to 20 BookDetailViewPagerInfo entries in an LruCache keyed by id, ignoring null data.
 */
package app.framework.common.ui.bookdetail

import android.util.LruCache
import app.reader.model.BookDetailViewPagerInfo

object BookDetailCache {
    val cache = LruCache<String, BookDetailViewPagerInfo>(20)
    fun put(id: String, data: BookDetailViewPagerInfo?) {
        if (data == null) return
        cache.put(id, data)
    }
}

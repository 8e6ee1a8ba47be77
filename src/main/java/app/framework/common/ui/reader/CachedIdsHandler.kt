/*
 * Replaces the chapter ids held by the catalog adapter with the given set and redraws every row. A
 * null set throws NullPointerException.
 */
package app.framework.common.ui.reader

internal class CachedIdsHandler(
    private val fragment: ReaderFragment,
) : (Set<String>?) -> Unit {

    override fun invoke(p1: Set<String>?) {
        val cachedChapterIds = p1!!
        fragment.mAdapter.readChapterIds.also { ids ->
            ids.clear()
            ids.addAll(cachedChapterIds)
        }
        fragment.mAdapter.notifyDataSetChanged()
    }
}

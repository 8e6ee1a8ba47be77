/*
 * Turns bookmarks into their positions, in the same order, as a mutable list.
 */
package app.framework.common.ui.reader

import app.reader.model.Bookmark

internal object BookmarkIdMapper : (List<Bookmark>) -> List<Int> {

    override fun invoke(p1: List<Bookmark>): List<Int> {
        return p1.map { it.position }.toMutableList()
    }
}

/*
 * Returns the resource's bookmark list, or a new empty ArrayList when its data is null.
 */
package app.framework.common.ui.reader

import app.reader.model.Bookmark
import result.Resource

internal object BookmarkListExtractor : (Resource<List<Bookmark>>) -> List<Bookmark> {

    override fun invoke(p1: Resource<List<Bookmark>>): List<Bookmark> {
        return p1.data ?: ArrayList()
    }
}

/*
 * Unwraps a bookmark resource's data, substituting a new empty list when the data is null, so
 * callers never get null.
 */
package app.framework.common.ui.reader_group

import app.reader.model.Bookmark
import result.Resource

internal object BookmarkListMapper : (Resource<List<Bookmark>>) -> List<Bookmark> {

  override fun invoke(resource: Resource<List<Bookmark>>): List<Bookmark> {
    return resource.data ?: arrayListOf()
  }
}

/*
 * Replaces the adapter's read chapter ids with the given set and redraws the whole list, so an id
 * missing from the new set loses its read mark.
 */
package app.framework.common.ui.reader_group

internal class CachedIdsConsumer(private val fragment: WelvaNoFragment) :
  (Set<String>) -> Unit {

  override fun invoke(ids: Set<String>) {
    with(fragment.mAdapter) {
      readChapterIds.clear()
      readChapterIds.addAll(ids)
      notifyDataSetChanged()
    }
  }
}

/*
 * Keeps the ids that are not yet in pendingChapterIds, adds them there and emits them on
 * preloadIdsSubject. A null list, or one whose ids are all already pending, emits nothing.
 */
package app.framework.common.ui.reader_group

class ShieldListHandler(
    private val model: BookReaderViewModel,
) : (List<Int>?) -> Unit {

    override fun invoke(it: List<Int>?) {
        it?.let {
            val result: List<Int> = it.filter { cid ->
                return@filter !model.pendingChapterIds.contains(cid)
            }
            if (result.isNotEmpty()) {
                model.pendingChapterIds.addAll(result)
                model.preloadIdsSubject.onNext(result)
            }
        }
    }
}

/*
 * Maps a freshly loaded catalog into a Success Resource and records every catalog id in the
 * model's cachedChapterIds. It also fills missing previous and next chapter ids on states already
 * in chapterCache. Each patched state is written back to the cache, and mCurrentChapter is
 * replaced by the patched copy when the ids match.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterItem
import result.Resource
import result.ResourceState

class CatalogListMapper(
    private val model: BookReaderViewModel,
) : (List<ChapterItem>) -> Resource<List<ChapterItem>> {
    override fun invoke(list: List<ChapterItem>): Resource<List<ChapterItem>> {
        val size = list.size
        val ids = model.cachedChapterIds
        // Links every cached chapter to its neighbours in the catalog
        list.forEachIndexed { index, item ->
            val chapterId0 = 0
            // For the first item only, a cache entry under id 0 also gets list[1] as its next
            // chapter, if the list has at least two items and no next id is set yet.
            if (index == 0) {
                model.chapterCache.get(chapterId0)?.let {
                    if (it.nextChapterId == null) {
                        if (1 < size)
                            it.nextChapterId = list[1].chapterId
                    }
                    model.chapterCache.put(chapterId0, it)
                    if (model.mCurrentChapter.chapterId == 0)
                        model.mCurrentChapter = it
                }
            }
            val chapterId = item.chapterId
            model.chapterCache.get(chapterId)?.let {
                if (it.nextChapterId == null) {
                    val next = index + 1
                    // The last item has no successor, so its nextChapterId stays null; with 3
                    // items, index 2 is skipped.
                    if (index < size - 1) {
                        it.nextChapterId = list[next].chapterId
                    }
                }
                // Ids that are already set are kept and only null neighbours are filled, so index
                // 0 keeps a null preChapterId.
                if (it.preChapterId == null) {
                    val pre = index - 1
                    if (index > 0) {
                        it.preChapterId = list[pre].chapterId
                    }
                }
                model.chapterCache.put(chapterId, it)
                if (model.mCurrentChapter.chapterId == it.chapterId)
                    model.mCurrentChapter = it
            }
            // Added for every item, whether or not it was in the cache.
            ids.add(chapterId)
        }
        return Resource(ResourceState.Success, list)
    }
}

/*
 * Applies the fragment's current reader configuration to each chapter as it finishes loading.
 */
package app.framework.common.ui.reader

import group.deny.app.reader.ChapterLoadResult

internal class ChapterReadyHandler(
    private val fragment: ReaderFragment,
) : (ChapterLoadResult) -> Unit {

    override fun invoke(result: ChapterLoadResult) {
        result.chapter.applyConfig(fragment.getConfigHolder())
    }
}

/*
 * Adds the view model's subscribeIds to the adapter's unlocked chapter ids and sets isAllUnlocked
 * from subscribeStatus; ids already present are kept, never cleared.
 */
package app.framework.common.ui.reader

internal class SubscribeIdsHandler(private val fragment: ReaderFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val viewModel = fragment.bookReaderViewModel
        val (unlockedIds, unlockAll) = Pair(viewModel.subscribeIds, viewModel.subscribeStatus)
        fragment.mAdapter.also {
            it.unlockedChapterIds.addAll(unlockedIds)
            it.isAllUnlocked = unlockAll
        }
    }
}

package app.framework.common.ui.reader_group

class SubscribeIdsCallback(private val fragment: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val (ids, all) = fragment.bookReaderViewModel.run { Pair(subscribedChapterIds, allChaptersSubscribed) }
        fragment.apply {
            mAdapter.also {
                // Ids are appended, not replaced, so earlier entries and repeats stay in the list.
                it.items.addAll(ids)
                it.allSubscribed = all
            }
        }
    }
}

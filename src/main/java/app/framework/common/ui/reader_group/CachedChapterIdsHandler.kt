package app.framework.common.ui.reader_group

class CachedChapterIdsHandler(
    private val model: BookReaderViewModel,
) : (Set<String>) -> Unit {

    /**
     * Forwards the set unchanged.
     */
    override fun invoke(it: Set<String>) {
        model.selectedKeysSubject.onNext(it)
    }
}

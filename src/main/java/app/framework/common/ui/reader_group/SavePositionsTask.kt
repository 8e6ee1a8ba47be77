package app.framework.common.ui.reader_group

/**
 * Deletes stored rows by position within one chapter for the current book and user, with one
 * delete call per position. An empty set deletes nothing.
 */
class SavePositionsTask(
    val positions: Set<Number>,
    val viewModel: BookReaderViewModel,
    val chapterId: Int
): nd.a_2 {
    override fun run() {
        positions.forEach { position ->
            val position = position.toInt()
            viewModel.chapterRepository.store
                .local.dbProvider.database.chapterContentDao()
                .deleteByPosition(
                    position, chapterId, viewModel.bookId,
                    viewModel.chapterRepository.store.getUserId()
                )
        }
    }
}

package app.framework.common.ui.library

import jd.x_2

/**
 * Passes the ids as a set, so duplicate ids are sent once.
 */
class RecommendDialogFetch(private val viewModel: LibraryViewModel) : (List<Int>) -> x_2<out List<Int>> {
    override fun invoke(it: List<Int>): x_2<out List<Int>> =
        viewModel.bookRepository.rxBookShelfBatch(it.toSet(), true)
}

/*
 * Maps recommended book ids, with duplicates dropped through a set, to a getBookIds request
 * passing true.
 */
package app.framework.common.ui.library

import io.reactivex.SingleSource

class RecommendDialogFetch(private val viewModel: LibraryViewModel) : (List<Int>) -> SingleSource<out List<Int>> {
    override fun invoke(it: List<Int>): SingleSource<out List<Int>> =
        viewModel.bookRepository.getBookIds(it.toSet().toIntArray(), true)
}

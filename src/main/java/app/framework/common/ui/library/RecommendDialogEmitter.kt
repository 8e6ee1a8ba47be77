/*
 * Sends the model's kept Recommend, if any, to recommendDialogSubject; received ids are ignored.
 */
package app.framework.common.ui.library

class RecommendDialogEmitter(private val viewModel: LibraryViewModel) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        viewModel.recommendDialogBooks?.let { viewModel.recommendDialogSubject.onNext(it) }
    }
}

/*
 * Stores a received Recommend on the model so a later step can emit it.
 */
package app.framework.common.ui.library

import app.reader.model.Recommend

class RecommendDialogSetter(private val viewModel: LibraryViewModel) : (Recommend) -> Unit {
    override fun invoke(recommend: Recommend) {
        viewModel.recommendDialogBooks = recommend
    }
}

package app.framework.common.ui.library

import app.reader.model.Recommend

/**
 * Only recommendations with at least one item get through.
 * Lets through only a recommend that has at least one book.
 */
object RecommendDialogFilter : Function1<Recommend, Boolean> {
    override fun invoke(it: Recommend): Boolean {
        return it.data.isNotEmpty()
    }
}

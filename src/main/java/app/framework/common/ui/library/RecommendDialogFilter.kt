package app.framework.common.ui.library

import functional.Function1
import app.reader.model.Recommend

/**
 * Only recommendations with at least one item get through.
 */
object RecommendDialogFilter : Function1<Recommend, Boolean> {
    override fun invoke(it: Recommend): Boolean {
        return it.data.isNotEmpty()
    }
}

package app.framework.common.ui.library

import app.reader.model.Recommend

/**
 * Lets through only a recommend that has at least one book.
 */
private object RecommendDialogFilter : (Recommend) -> Boolean {
    override fun invoke(recommend: Recommend): Boolean = recommend.books.isNotEmpty()
}

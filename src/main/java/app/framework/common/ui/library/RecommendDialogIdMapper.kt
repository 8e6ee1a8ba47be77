/*
 * Reduces a Recommend to the ids of its data entries, in order.
 */
package app.framework.common.ui.library

import app.reader.model.Recommend

private object RecommendDialogIdMapper : (Recommend) -> List<Int> {
    override fun invoke(recommend: Recommend): List<Int> = recommend.data.map { it.id }
}

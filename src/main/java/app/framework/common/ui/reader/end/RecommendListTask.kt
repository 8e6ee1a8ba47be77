/*
 * Runs as a completion action and publishes the given list on endPageBooksSubject: an Empty
 * resource with null data when the list is empty, otherwise Success with the list.
 */
package app.framework.common.ui.reader.end

import io.reactivex.functions.Action
import app.reader.model.EndPageBook
import result.Resource
import result.ResourceState

class RecommendListTask(
    private val viewModel: EndViewModel,
    private val list: List<EndPageBook>
) : Action {
    override fun run() {
        viewModel.endPageBooksSubject.onNext(
            if (list.isEmpty()) Resource(ResourceState.Empty, null)
            else Resource(ResourceState.Success, list)
        )
    }
}

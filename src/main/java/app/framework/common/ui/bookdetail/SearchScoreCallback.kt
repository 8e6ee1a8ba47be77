package app.framework.common.ui.bookdetail

import wc.ComponentResource
import result.ResourceState
internal class SearchScoreCallback(private val fragment: BookDetailFragment) : (ComponentResource<String>) -> Unit {

    override fun invoke(resource: ComponentResource<String>) {
        with(fragment) {
            // The string payload is unused; success only starts a new score search.
            if (resource.state == ResourceState.Success) {
                scoreViewModel.value.searchScore(bookId.toIntOrNull() ?: 0)
            }
        }
    }
}

/*
 * After a successful result, reloads the score for the current book, using 0 when bookId is not
 * numeric; other states are ignored.
 */
package app.framework.common.ui.bookdetail

import result.Resource
import result.ResourceState
internal class SearchScoreCallback(private val fragment: BookDetailFragment) : (Resource<String>) -> Unit {

    override fun invoke(resource: Resource<String>) {
        with(fragment) {
            if (resource.state == ResourceState.Success) {
                mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
            }
        }
    }
}

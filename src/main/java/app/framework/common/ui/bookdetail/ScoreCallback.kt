/*
 * Passes a successfully loaded user score to the controller; other states, and a success with null
 * data, change nothing.
 */
package app.framework.common.ui.bookdetail

import result.Resource
import result.ResourceState
import app.reader.model.Score

internal class ScoreCallback(private val fragment: BookDetailFragment) : (Resource<Score>) -> Unit {
    override fun invoke(resource: Resource<Score>) {
        with(fragment) {
            if (resource.state == ResourceState.Success) {
                resource.data?.let(controller::setUserScoreInfo)
            }
        }
    }
}

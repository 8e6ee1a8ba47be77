package app.framework.common.ui.bookdetail

import wc.ComponentResource
import result.ResourceState
import app.reader.model.Score

internal class ScoreCallback(private val fragment: BookDetailFragment) : (ComponentResource<Score>) -> Unit {
    override fun invoke(resource: ComponentResource<Score>) {
        with(fragment) {
            // Loading and error states are ignored, and a success without data changes nothing.
            if (resource.state == ResourceState.Success) {
                resource.data?.let(controller::setUserScoreInfo)
            }
        }
    }
}

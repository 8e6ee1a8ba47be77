/*
 * Forwards each next-page result unchanged to the view model's moreRecommendResults subject.
 */
package app.framework.common.ui.home.channel

import app.reader.model.Book
import result.Resource

internal class RecommendRequestConsumer(private val viewModel: ChannelRecommendViewModel) : (Resource<List<Book>>) -> Unit {
    override fun invoke(resource: Resource<List<Book>>) {
        viewModel.moreRecommendResults.onNext(resource)
    }
}

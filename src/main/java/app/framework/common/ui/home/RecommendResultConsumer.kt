/*
 * Forwards each like-list Resource into the view model's recommendSubject, reaching only observers
 * subscribed at that moment.
 */
package app.framework.common.ui.home

import app.reader.model.Book
import result.Resource

internal class RecommendResultConsumer(private val viewModel: HomeViewModel) : (Resource<List<Book>>) -> Unit {
    override fun invoke(it: Resource<List<Book>>) {
        viewModel.recommendSubject.onNext(it)
    }

}

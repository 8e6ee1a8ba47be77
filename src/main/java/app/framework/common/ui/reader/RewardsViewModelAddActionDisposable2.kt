/*
 * Pushes each rewards Resource, whether success or error, into the view model's actionSubject so
 * its subscribers receive it.
 */
package app.framework.common.ui.reader

import app.reader.model.MessageResult
import result.Resource

internal class RewardsViewModelAddActionDisposable2(private val viewModel: RewardsViewModel) :
    (Resource<MessageResult>) -> Unit {

    override fun invoke(it: Resource<MessageResult>) {
        viewModel.actionSubject.onNext(it)
    }
}

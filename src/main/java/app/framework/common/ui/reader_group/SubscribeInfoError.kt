/*
 * Turns a subscribe-info failure into a SubscribeFailure carrying apiError's code and desc, and
 * publishes it on userInfoSubject.
 */
package app.framework.common.ui.reader_group

import subscribe.SubscribeState

internal class SubscribeInfoError(private val viewModel: BookReaderViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.userInfoSubject.onNext(SubscribeState.SubscribeFailure(apiError(throwable).code, apiError(throwable).desc))
    }
}

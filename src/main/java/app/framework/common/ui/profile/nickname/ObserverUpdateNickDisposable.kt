/*
 * Maps a nickname to a Completable that saves it through the repository, publishes
 * PageState.IdleState on success or a PageState.Error with the failure's code and desc, and
 * completes in both cases, so the outer stream keeps running.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.PageState
import app.framework.common.asClientError
import io.reactivex.CompletableSource

class ObserverUpdateNickDisposable(
    private val viewModel: NickViewModel
) : Function1<String,CompletableSource> {

    override fun invoke(p1: String): CompletableSource {
        return viewModel.repository
            .updateNickname(p1)
            .doOnComplete { viewModel.pageState.onNext(PageState.IdleState) }
            .doOnError { throwable ->
                val exception = throwable.asClientError()
                viewModel.pageState.onNext(
                    PageState.Error(
                        exception.code,
                        exception.desc
                    )
                )
            }
            .onErrorComplete()
    }

}

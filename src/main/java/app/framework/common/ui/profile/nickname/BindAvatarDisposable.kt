/*
 * Maps an avatar file to a Completable that uploads it through the view model's repository,
 * signals avatarUpdated on success, and on failure publishes a PageState.Error before completing
 * anyway, so a stream that flattens it keeps running after a failed upload.
 */
package app.framework.common.ui.profile.nickname

import app.framework.common.ui.profile.PageState
import java.io.File
import app.framework.common.asClientError
import io.reactivex.CompletableSource

class BindAvatarDisposable(
    private val viewModel: NickViewModel
) : Function1<File,CompletableSource> {

    override fun invoke(p1: File): CompletableSource {
        return viewModel.repository
            .uploadAvatar(p1)
            .doOnComplete { viewModel.avatarUpdated.onNext(Any()) }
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

/*
 * An RxJava Action that pushes true into the view model's downloadChanged subject.
 */
package app.framework.common.ui.download

class NotifyDownloadChangedRunnable(val viewModel: DownloadViewModel) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.downloadChanged.onNext(true)
    }
}

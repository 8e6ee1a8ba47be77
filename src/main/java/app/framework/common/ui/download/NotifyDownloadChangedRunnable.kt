package app.framework.common.ui.download

class NotifyDownloadChangedRunnable(val viewModel: DownloadViewModel) : nd.a_2 {
    override fun run() {
        // Emits true on every run, whether or not anything changed.
        viewModel.downloadChanged.onNext(true)
    }
}

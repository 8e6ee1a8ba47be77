/*
 * Copies the dialog's toggle into the fragment's isPaused flag and emits it on the view model's
 * autoSubscribeSubject.
 */
package app.framework.common.ui.reader

internal class ReaderMoreNightModeHandler(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.isPaused = p1
        fragment.viewModel.autoSubscribeSubject.onNext(p1)
    }
}

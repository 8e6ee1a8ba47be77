/*
 * Stores the switch's checked state on the fragment and emits it through the view model's
 * auto-subscribe subject.
 */
package app.framework.common.ui.reader_group

class NightModeCallback(private val fragment: WelvaNoFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.autoUnlockChecked = checked
        fragment.bookReaderViewModel.autoSubscribeSubject.onNext(checked)
    }
}

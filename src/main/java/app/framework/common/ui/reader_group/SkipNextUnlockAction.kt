/*
 * Callback that only sets the fragment's skipNextUnlock flag to true.
 */
package app.framework.common.ui.reader_group

internal class SkipNextUnlockAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        fragment.skipNextUnlock = true
    }
}

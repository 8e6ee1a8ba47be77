/*
 * Zero-argument callback that delegates to the fragment's openLogin when invoked.
 */
package app.framework.common.ui.reader_group

internal class OpenLoginAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openLogin()
    }
}

/*
 * Zero-argument callback that likewise delegates straight to the fragment's openLogin.
 */
package app.framework.common.ui.reader_group

internal class OpenLoginFromViewAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openLogin()
    }
}

/*
 * Sets the fragment's adDisabled flag to true each time it runs.
 */
package app.framework.common.ui.reader_group

class CloseBannerAdAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        fragment.adDisabled = true
    }
}

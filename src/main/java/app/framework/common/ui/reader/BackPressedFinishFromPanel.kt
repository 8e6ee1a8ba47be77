/*
 * Back-press handler for a panel that only closes the reader through finishWithAd.
 */
package app.framework.common.ui.reader

internal class BackPressedFinishFromPanel(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.finishWithAd()
    }

}

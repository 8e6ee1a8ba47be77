/*
 * Back-press handler that only closes the reader through finishWithAd.
 */
package app.framework.common.ui.reader

internal class BackPressedFinishAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.finishWithAd()
    }

}

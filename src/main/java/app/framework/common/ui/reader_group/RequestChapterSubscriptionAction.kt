/*
 * Requests a chapter from the reader view model when given an Int; other values are ignored.
 */
package app.framework.common.ui.reader_group

internal class RequestChapterSubscriptionAction(private val fragment: WelvaNoFragment) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it != null && it is Int) {
            fragment.bookReaderViewModel.requestChapter(0L, it, false)
        }
    }
}

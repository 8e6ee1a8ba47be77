/*
 * Passes a list of ids straight to the reader page view's shield list.
 */
package app.framework.common.ui.reader_group

class ShieldListCallback(private val fragment: WelvaNoFragment) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        fragment.binding!!.readerPageView.setShieldList(it)
    }
}

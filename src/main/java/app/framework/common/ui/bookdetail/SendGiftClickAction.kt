/*
 * Runs SendGiftAction through checkLoginAndRun, passing 665 and "details" along with it.
 */
package app.framework.common.ui.bookdetail

internal class SendGiftClickAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        with(fragment) { checkLoginAndRun(665, "details", SendGiftAction(fragment)) }
    }
}

/*
 * Copies each emitted flag into the fragment's isSortEnabled.
 */
package app.framework.common.ui.library

class SubscribeClickMenuItem(private val fragment : LibraryFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.isSortEnabled = p1
    }
}

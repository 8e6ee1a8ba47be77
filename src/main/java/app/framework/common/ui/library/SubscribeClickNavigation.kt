/*
 * On an emitted 0 it scrolls the shelf list to the top if the adapter has rows; null and other
 * values are ignored.
 */
package app.framework.common.ui.library

class SubscribeClickNavigation(private val fragment : LibraryFragment) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        if (p1 != null && p1 == 0)
        {
            val data = fragment.getSelectAdapter().data
            if (data.isNotEmpty())
            {
                fragment.mBinding.shelfList.scrollToPosition(0)
            }
        }
    }
}

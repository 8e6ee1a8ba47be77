/*
 * Starts or cancels the view model's recommend show timer for the library page at index 0, using
 * the third argument as the recommend id.
 */
package app.framework.common.ui.library


class RecentCollectDismissListener(private val owner: LibraryFragment) : Function3<Boolean, String, String, Unit> {
    override fun invoke(p1: Boolean, p2: String, p3: String) {
        owner.saViewModel.startOrCancelRecommendShowTimer(
            recommendId = p3,
            indexInPage = 0,
            page = "library",
            p1,
        )
    }
}

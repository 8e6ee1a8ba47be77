package app.framework.common.ui.library


class RecentCollectDismissListener(private val owner: LibraryFragment) : Function3 {
    override fun invoke(p1: Boolean, p2: String, p3: String) {
        // p2 is not used; the position is fixed at 0.
        owner.saViewModel.value.startOrCancelRecommendShowTimer(
            recommendId = p3,
            pos = 0,
            from = "library",
            p1,
        )
    }
}

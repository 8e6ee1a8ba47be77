/*
 * Reacts to a list of shielded chapter ids. A shielded chapter that is on screen is reloaded
 * behind the loading indicator. A shielded previous or next chapter is refreshed with direction -1
 * or 1, which ChapterReadyLambda routes back to that slot.
 */
package app.framework.common.ui.reader

internal class ShieldLambda(private val fragment: ReaderFragment) : (List<Int>) -> Unit {

  override fun invoke(data: List<Int>) {
    // Reload the current chapter if it is shielded
    val current = fragment.mBinding.readerPageView.currentChapter
    if ((current != null && data.contains(current.id))) {
      fragment.setLoadingVisible(true)
      // The target id comes from the view model's current chapter, not from the page view's.
      // ChapterReadyLambda clears it when direction 0 arrives.
      fragment.targetChapterId = fragment.viewModel.currentChapter().id
      fragment.viewModel.loadChapter(0L, fragment.targetChapterId, false)
    }

    val previous = fragment.mBinding.readerPageView.previousChapter
    if (previous != null) {
      val previousId = previous.id
      if (data.contains(previousId)) {
        fragment.viewModel.refreshChapter(previousId, -1)
      }
    }

    val next = fragment.mBinding.readerPageView.nextChapter
    if (next != null) {
      val nextId = next.id
      if (data.contains(nextId)) {
        fragment.viewModel.refreshChapter(nextId, 1)
      }
    }
  }
}

/*
 * On back press at a chapter end, this shows an ad and clears the end drawables of the current and
 * neighbouring chapters, then refreshes the page view without resetting its layout.
 */
package app.framework.common.ui.reader

internal class BackPressedChapterEndAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            mAdsFragment.showAd(reason = "chapter_end")
            binding!!.readerPageView.run {
                currentChapter.endDrawable = null
                previousChapter?.endDrawable = null
                nextChapter?.endDrawable = null
                onConfigChanged(resetLayout = false, endCurrent = false, endOther = false)
            }
        }
    }

}

/*
 * Handles the chapter catalog resource. Loading and Error switch the catalog state helper. Success
 * either finishes a pending jump by restarting ReaderActivity for the book, or fills the catalog
 * list, shows the chapter count and selects the current chapter. Every other state, Empty
 * included, leaves the view as it is.
 */
package app.framework.common.ui.reader

import com.moonovel.app.R
import app.reader.model.ChapterItem
import result.Resource
import result.ResourceState
import themes.NightTheme

internal class CatalogStateHandler(
    private val fragment: ReaderFragment,
) : (Resource<List<ChapterItem>>?) -> Unit {

    override fun invoke(p1: Resource<List<ChapterItem>>?) {
        val resource = p1!!
        when (resource.state) {
            ResourceState.Loading -> {
                fragment.mBookIndexStateHelper.showLoading()
            }

            ResourceState.Success -> {
                if (fragment.isPendingJump) {
                    // The flag is cleared before the launch, so a later Success fills the catalog
                    // instead of starting the activity again.
                    fragment.isPendingJump = false
                    ReaderActivity.IntentLauncher.start(fragment.requireContext(), fragment.getBookId())
                } else {
                    val catalog = resource.data
                    // A Success with null or empty data shows the empty view.
                    if (catalog.isNullOrEmpty()) {
                        fragment.mBookIndexStateHelper.showEmpty()
                    } else {
                        fragment.mBookIndexStateHelper.showContent()
                        val adapter = fragment.mAdapter
                        // The page theme is read here but its result is not used.
                        fragment.getConfigHolder().pageStyle.theme.color()
                        val isNightTheme = fragment.getConfigHolder().pageStyle.theme is NightTheme
                        adapter.isLoaded = true
                        fragment.mAdapter.updateData(catalog)
                        // The count is formatted as a string, so 120 chapters put "120" into the
                        // pattern.
                        fragment.mBinding.chaptersTotalDes.text = fragment.getString(R.string.reader_catalog_chapters_total_des).format(catalog.size.toString())
                        val currentChapterIndex = fragment.findChapterPosition(fragment.viewModel.currentChapter().id)
                        // The list scrolls to the current chapter's position, and the flag is set
                        // only after this selection.
                        fragment.mBinding.readerCatalog.setSelection(currentChapterIndex)
                        fragment.isReadyToScroll = true
                    }
                }
            }

            is ResourceState.Error -> {
                fragment.mBookIndexStateHelper.showError()
            }

            else -> {}
        }
    }
}

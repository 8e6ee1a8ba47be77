/*
 * Applies catalog results to the chapter list. Loading and Error switch the state helper. Success
 * does one of three things: it starts ReaderActivity when the fragment is flagged busy, shows the
 * empty view for null or empty data, or otherwise refills the adapter, sets night mode, writes the
 * chapter total and selects the current chapter.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import com.moonovel.app.R
import app.reader.model.ChapterItem
import result.Resource
import result.ResourceState
import style.NightTheme

internal class CatalogStateObserver(private val fragment: WelvaNoFragment) :
  (Resource<List<ChapterItem>>) -> Unit {

  override fun invoke(resource: Resource<List<ChapterItem>>) {
    val (state, data) = resource

    when (state) {
      ResourceState.Loading -> {
        fragment.mBookIndexStateHelper.showLoading()
      }
      ResourceState.Success -> {
        // isPageBusy is cleared before the launch, so a later Success refills the list instead of
        // starting the reader again.
        if (fragment.isPageBusy) {
          fragment.isPageBusy = false
          ReaderActivity.IntentLauncher.start(
            fragment.requireContext(),
            fragment.bookId
          )
        } else if (data.isNullOrEmpty()) {
          fragment.mBookIndexStateHelper.showEmpty()
        } else {
          fragment.mBookIndexStateHelper.showContent()
          with(fragment.mAdapter) {
            fragment.readerLayout.config.theme.resolve()
            val isNightTheme = fragment.readerLayout.config.theme is NightTheme
            isNightMode = isNightTheme
            chapters.clear()
            chapters.addAll(data)
            notifyDataSetChanged()
            fragment.mBinding.chaptersTotalDes.text = fragment.getString(
              R.string.reader_catalog_chapters_total_des
            ).format(data.size.toString())
            // getPagePosition turns the current chapter id into a list position, so the catalog
            // opens at the chapter being read.
            fragment.mBinding.readerCatalog.setSelection(
              fragment.getPagePosition(fragment.bookReaderViewModel.currentChapter().id)
            )
            // readyToShowAds is set only on this path; it stays unset after the busy and empty
            // branches.
            fragment.readyToShowAds = true
          }
        }
      }
      is ResourceState.Error -> {
        fragment.mBookIndexStateHelper.showError()
      }
    }
  }
}

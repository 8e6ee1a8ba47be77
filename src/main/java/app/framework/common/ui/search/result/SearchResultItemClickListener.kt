/*
 * Handles a tap in the fragment's empty-result recommendation list. It caches every recommended
 * book as a summary under the fragment's cache key, with the tapped book's id as the starting
 * entry. It then opens the reader for that book, tagged with the source page "search".
 */
package app.framework.common.ui.search.result

import android.view.View

import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.reader.model.Book
import app.reader.model.BookDetailViewPagerInfo
import app.reader.model.BookSummary
import app.reader.model.Recommend

class SearchResultItemClickListener(
    private val fragment: SearchResultFragment,
    private val resultHolder: Recommend
) :
    OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Position indexes the adapter's data, which must hold Book entries here or the cast
        // throws.
        val sourcePageId = (fragment.emptyRecommendAdapter.value.data[position] as Book).id.toString()
        val list = ArrayList<BookSummary>()
        // A missing cover becomes an empty URL, so each recommended book keeps its summary and its
        // order.
        resultHolder.data.forEach { b ->
            list.add(BookSummary(b.cover?.url ?: "", b.id, b.totalPv))
        }
        BookDetailCache.put(
            fragment.cacheKey,
            BookDetailViewPagerInfo(sourcePageId, list)
        )
        ReaderActivity.IntentLauncher.start(
            fragment.requireContext(),
            (fragment.emptyRecommendAdapter.value.data[position] as Book).id,
            sourcePage = "search"
        )
    }
}

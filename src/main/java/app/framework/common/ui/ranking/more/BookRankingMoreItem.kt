/*
 * Ranking row view for one RankBook: it carries the book plus a tap callback and a
 * visibility-change callback, and its binding, built on first access, inflates the ranking item
 * layout into itself.
 */
package app.framework.common.ui.ranking.more

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.moonovel.app.R
import app.ui.binding.RankingItemBinding
import app.reader.model.RankBook

class BookRankingMoreItem protected constructor(context: Context) : FrameLayout(context)
{
    public var listener: (() -> Unit)? = null
    public var visibleChangeListener: ((Boolean) -> Unit)? = null
    public lateinit var book: RankBook

    // inflated detached, then added to this layout before binding
    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_ranking_list_book, this, false)
            .let { addView(it); RankingItemBinding.bind(it) }
    }
}

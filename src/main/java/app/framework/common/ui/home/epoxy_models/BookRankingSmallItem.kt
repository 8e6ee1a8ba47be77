/*
 * Displays one entry of a ranked book list: the card layout is inflated on first use of binding,
 * and bindBook fills it from book and rank. Set book, rank and the other lateinit fields before
 * calling bindBook. Rank is zero-based and picks both the number shown and its badge. A tap on the
 * whole card goes to an ActivityCenterClickListener built from this view.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.home.ItemSensorData
import com.moonovel.app.R
import app.ui.binding.BookItemBinding2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book
import app.reader.model.StoreRecommend

class BookRankingSmallItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.home_trending_item_book,
            this,
            false
        )
        addView(view)
        BookItemBinding2.bind(view)
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData

    /**
     * Zero-based position in the list. It stays 0 unless the caller assigns it before bindBook.
     */
    var rank = INITIAL_STATE

    var listener: ((Book, StoreRecommend, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    fun bindBook() {
        // The cover URL may be null and is passed to Glide as it is. The placeholder shows while
        // loading and default_cover shows on failure.
        Glide.with(binding.bookCover)
            .load(book.cover?.url)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)

        binding.title.text = book.name
        binding.score.visibility = if (book.score > 0f) View.VISIBLE else View.GONE
        binding.score.text = String.format("%.1f", book.doubleScore)
        binding.totalPv.text = book.totalPv
        // Only the exact string "0" hides the view count; an empty string still shows it.
        binding.totalPv.visibility = if (book.totalPv == "0") View.GONE else View.VISIBLE
        binding.rank.text = "" + (rank + 1)

        // Ranks 0, 1 and 2 each get their own badge. Rank 5, shown as "6", falls to the shared
        // badge for the rest.
        binding.rank.setBackgroundResource(
            when (rank) {
                0 -> R.drawable.ic_search_recommend_subscript_one
                1 -> R.drawable.ic_search_recommend_subscript_two
                2 -> R.drawable.ic_search_recommend_subscript_three
                else -> R.drawable.ic_search_recommend_subscript_other
            }
        )

        setOnClickListener(
            ActivityCenterClickListener(
                this,
                7
            )
        )
    }
}

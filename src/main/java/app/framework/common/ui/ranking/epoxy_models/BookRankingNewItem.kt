package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.moonovel.app.R
import app.ui.binding.RankingItemBinding
import app.reader.model.RankBook

/**
 * One row of a ranking list: the book's rank on its cover, its name, intro and category. book
 * must be set before afterPropsSet or a click.
 */
class BookRankingNewItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached once, on first access (the first afterPropsSet), not in the
     * constructor.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_list_book, this, false)
        addView(view)
        RankingItemBinding.bind(view)
    }

    lateinit var book: RankBook

    /** The book's place in the list, from 0. */
    var realPos: Int = 0

    /** Gets the book and its place when the item is clicked. */
    var listener: ((RankBook, Int) -> Unit)? = null

    /** Gets a tag of the book when one is clicked. */
    var mFlItemClick: ((String) -> Unit)? = null

    /** Gets the book id, whether the item is now shown, and its place. */
    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    fun afterPropsSet() {
        val cover = binding.root.findViewById<ImageView>(R.id.ranking_item_book_cover)
        Glide.with(cover)
            .load(book.bookCover?.url)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        binding.root.findViewById<TextView>(R.id.ranking_item_book_name).text = book.name
        binding.root.findViewById<TextView>(R.id.ranking_item_book_desc).text = book.shortIntro
        binding.root.findViewById<TextView>(R.id.ranking_item_book_category).text = book.category
        // The first three places get badges of their own, the rest share one.
        binding.root.findViewById<TextView>(R.id.ranking_item_book_top).run {
            text = (realPos + 1).toString()
            setBackgroundResource(
                when (realPos) {
                    0 -> R.drawable.ic_search_recommend_subscript_one
                    1 -> R.drawable.ic_search_recommend_subscript_two
                    2 -> R.drawable.ic_search_recommend_subscript_three
                    else -> R.drawable.ic_search_recommend_subscript_other
                }
            )
        }

        // Fields are read at click time, and a null listener ignores the click.
        setOnClickListener { listener?.invoke(book, realPos) }
    }
}

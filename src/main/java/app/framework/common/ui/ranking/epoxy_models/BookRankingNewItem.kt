package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.moonovel.app.R
import app.ui.binding.RankingBookItemBinding
import app.reader.model.RankBook

/**
 * One book of a ranking list: its cover and name. book must be set before afterPropsSet or a
 * click.
 */
class BookRankingNewItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached once, on first access (the first afterPropsSet), not in the
     * constructor.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_book_item, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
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
        val cover = binding.root.findViewById<ImageView>(R.id.item_ranking_book_cover)
        Glide.with(cover)
            .load(book.bookCover?.url)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        binding.root.findViewById<TextView>(R.id.item_ranking_book_title).text = book.name

        // Fields are read at click time, and a null listener ignores the click.
        setOnClickListener { listener?.invoke(book, realPos) }
    }
}

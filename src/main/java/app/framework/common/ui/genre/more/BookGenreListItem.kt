/*
 * An Epoxy item view that shows one book's cover, title, intro, score, completion status, page
 * views and tag chips, and passes clicks and visibility changes to the callbacks set as props.
 * Epoxy sets book and the callbacks, then calls the AfterPropsSet methods; bindBook reads book, so
 * it must already be set. The layout is inflated lazily on first use. Tag views removed on a
 * rebind are kept in a deque and reused for the next tags.
 */
package app.framework.common.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.moonovel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book
import app.ui.binding.ItemGenreBookBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookGenreListItem(context: Context) : FrameLayout(context) {
    /**
     * The book is left out of the model's hash, so Epoxy's diffing does not count a changed book
     * under the same id as a change.
     */
    @set:ModelProp(ModelProp.Option.DoNotHash)
    lateinit var book: Book
    private val recycledViews = ArrayDeque<View>()
    /**
     * The first access inflates the layout, attaches it as a child of this frame and binds it;
     * later accesses reuse that binding.
     */
    private val binding: ItemGenreBookBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_genre_book, this, false)
        addView(view)
        ItemGenreBookBinding.bind(view)
    }

    @set:CallbackProp
    var listener: ((Book) -> Unit)? = null

    @set:CallbackProp
    var flItemClick: ((String, String) -> Unit)? = null

    @set:CallbackProp
    var visibleChangeListener: ((Boolean, Book) -> Unit)? = null

    @AfterPropsSet
    fun refreshState() {
        // Reading binding.root forces the lazy inflation if it has not happened yet.
        binding.root.let {
            it.toString()
            System.identityHashCode(this)
        }
    }

    // 5 and 6 report the item becoming visible / invisible
    @OnVisibilityStateChanged
    fun handleAction(action: Int) {
        // Only states 5 and 6 reach visibleChangeListener, with true and false; the other states
        // only touch the binding.
        when (action) {
            0 -> rootView.toString()
            1 -> binding.root.toString()
            2 -> binding.root.toString()
            3 -> binding.root.toString()
            4 -> binding.root.toString()
            5 -> visibleChangeListener?.invoke(true, book)
                .apply { binding.root.toString() }

            6 -> visibleChangeListener?.invoke(false, book)
                .apply { binding.root.toString() }
        }
    }

    @AfterPropsSet
    fun bindBook() {
        // The placeholder shows while loading and the error drawable shows if loading fails.
        Glide.with(binding.cover)
            .load(book.cover?.url ?: "").placeholder(R.drawable.default_cover).error(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)

        binding.apply {
            title.text = book.name
            author.text = book.intro.trim()

            // A score of 0 or less hides the view, but the text is still formatted to one decimal,
            // so 8.46 becomes "8.5".
            bookScore.visibility = if (book.score > 0) View.VISIBLE else View.GONE
            bookScore.text = "%.1f".format(book.score)
            // Any status other than 2 clears the text and background, so a reused view does not
            // keep a previous book's label.
            status.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
            status.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6  else android.R.color.transparent)
            tvTotalPv.text = book.totalPv

            // Page views show only when the value is non-blank and not "0".
            tvTotalPv.visibility = if (book.totalPv.isNotBlank() && book.totalPv != "0") View.VISIBLE else View.GONE
            // 设置标签
            if (!book.tags.isBlank()) {
                searchItemBookFl.visibility = View.VISIBLE

                // This yields the split list itself; "a,,b" gives ["a", "", "b"], and the blank
                // entry is skipped below.
                val tags = listOf(book.tags.split(","))[0]

                // keep the old tag views for reuse before clearing the layout
                recycledViews.addAll(searchItemBookFl.children)
                searchItemBookFl.removeAllViews()
                // A tag is added only while the layout holds 4 or fewer children, so at most five
                // chips show.
                tags.forEachIndexed { _, tag ->
                    if (!tag.isBlank() && searchItemBookFl.childCount <= 4) {
                        // A recycled TextView is used if one is left; otherwise a new one is
                        // inflated. Unused recycled views stay in the deque for later binds.
                        val view = recycledViews.removeFirstOrNull() as TextView?
                            ?: LayoutInflater.from(context)
                                .inflate(R.layout.item_book_tab_light, searchItemBookFl, false) as TextView
                        view.text = tag
                        // A tag click passes the tag and an empty second argument.
                        view.setOnClickListener { flItemClick?.invoke(tag, "") }
                        searchItemBookFl.addView(view)
                    }
                }

            } else {
                searchItemBookFl.visibility = View.GONE
            }

            // A click anywhere on the item passes the currently bound book.
            this@BookGenreListItem.setOnClickListener {
                listener?.invoke(book)
            }
        }
    }
}

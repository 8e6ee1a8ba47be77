/*
 * Renders one book card inside a FrameLayout. Callers assign book, then call bindBook, which fills
 * in the cover, name, intro, score, page-view count and up to three tag chips, and sets a click
 * dispatcher on the card root. The layout is inflated when binding is first read, so nothing
 * appears until bindBook runs. Tag chip views are kept in recycledViews between binds, so a rebind
 * reuses earlier TextViews before it inflates new ones.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ImageRequests
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.home.ItemSensorData
import com.moonovel.app.R
import app.ui.binding.StoreItemBookLikeBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.reader.model.Book

class BookLikeItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book :Book
    lateinit var sensorData: ItemSensorData
    var listener : ((Book, ItemSensorData) -> Unit)? = null
    var tagListener : ((String, String) -> Unit)? = null
    var visibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Holds the tag TextViews taken off the tag container on the previous bind. Any entries left
     * unused stay here for later binds.
     */
    private val recycledViews = ArrayDeque<View>()

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_like, this, false)
        addView(view)
        StoreItemBookLikeBinding.bind(view)
    }
    fun bindBook() {
        ImageRequests.load(Glide.with(binding.bookCover), book.cover?.url ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookDesc.text = book.intro
        binding.bookScore.isVisible = book.score > 0
        binding.bookScore.text = "%.1f".format(book.doubleScore)
        binding.tvTotalPv.text = book.totalPv
        // The count is hidden when totalPv is exactly "0", the string form of DEFAULT_INT.
        binding.tvTotalPv.isVisible = book.totalPv != DEFAULT_INT.toString()
        if(book.tags.isNotBlank()){
            binding.rankingItemBookFl.isVisible = true
            val tagList = book.tags.split(",")
            val parentView = binding.rankingItemBookFl
            // first recycle all children
            val views=  parentView.children
            recycledViews.addAll(views)
            parentView.removeAllViews()
            tagList.forEachIndexed { index, tag ->
                if (tag.isNotBlank() && parentView.childCount <= 2) {
                    // Takes the oldest recycled view first and inflates a new chip only when the
                    // deque is empty.
                    val childView = recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
                        .inflate(R.layout.ranking_item_book_tab, parentView, false) as TextView
                    childView.text = tag
                    childView.setOnClickListener(ItemClickListener(DEFAULT_INT,this,tag))
                    parentView.addView(childView)
                }
            }
        }else{
            // Old chips are not moved to recycledViews here; they stay in the hidden container
            // until a later bind has tags.
            binding.rankingItemBookFl.isVisible = false
        }
        binding.root.setOnClickListener(ClickDispatcher(this,7))
    }

    companion object{
        const val DEFAULT_INT = 0
    }
}

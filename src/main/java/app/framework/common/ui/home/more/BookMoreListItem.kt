/*
 * Shows one book row on the more-books screen: a FrameLayout that inflates its row layout on first
 * use, then fills the cover, name, intro, score, tag, completion label, view count and category
 * chips from the book set on it. Callers must assign book and sensorData before calling bindBook,
 * since both are lateinit and read there. Row taps report the book with its sensor data through
 * listener, and chip taps report the tapped category name through mFlItemClick.
 */
package app.framework.common.ui.home.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.ImageRequests
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.framework.common.ui.home.ItemSensorData

import com.bumptech.glide.Glide

import com.moonovel.app.R

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.reader.model.Book

import app.ui.binding.ItemHomeMoreBookBinding

class BookMoreListItem @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    /**
     * 数据绑定
     */
    private val binding by lazy {
        // The first access inflates the row with this as the layout parent but attaches it
        // explicitly, so the layout is added once per item view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_more_book, this, false)
        addView(view)
        ItemHomeMoreBookBinding.bind(view)
    }
    /**
     * item回调
     */
    var listener: ((Book, ItemSensorData) -> Unit)? = null

    /**
     * item可见回调
     */
    var visibleChangeListener: ((Boolean, Book, ItemSensorData) -> Unit)? = null
    /**
     * Chip TextViews taken off a previous bind, reused in queue order before any new chip is
     * inflated.
     */
    private val recycledViews = ArrayDeque<View>()
    var mFlItemClick: ((String) -> Unit)? = null
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    fun bindBook() {
        binding.run {
            ImageRequests.load(Glide.with(ivCover), book.cover?.url ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivCover)
            tvName.text = book.name
            tvDescription.text = book.intro.trim()
            homeItemBookScore.text = String.format("%.1f", book.doubleScore)
            // Hidden when the raw score is zero or below; otherwise a doubleScore of 8.66 shows as
            // 8.7.
            homeItemBookScore.isGone = book.score <= DEFAULT_VALUE
            bookAddText.text = book.bookTag
            bookAddText.isVisible = book.bookTag.isNotEmpty()
            // Only status 2 gets the completed text and dark background; any other status gets
            // empty text on a transparent background.
            tvCompleted.text = if (book.status == 2) {
                context.resources.getString(R.string.ranking_compelete)
            } else {
                ""
            }
            tvCompleted.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
            tvTotalPv.text = book.totalPv
            tvTotalPv.isVisible = book.totalPv != "0"
            if (book.tags.isNotBlank()) {
                homeItemBookCategory.isVisible = true
                homeItemBookCategory.apply {
                    val list = book.tags.split(",")
                    // Keep the current tag views for reuse before rebuilding the row
                    recycledViews.addAll(children)
                    removeAllViews()
                    list.forEach { name ->
                        if (name.isBlank()) return@forEach
                        // The check runs before each add, so at most four chips show; "a,,b,c,d,e"
                        // gives a, b, c, d, with the blank entry skipped.
                        if (childCount <= 3) {
                            val tag =
                                (recycledViews.removeFirstOrNull() as TextView?) ?: LayoutInflater.from(context)
                                    .inflate(R.layout.item_book_tab_light, this, false) as TextView
                            tag.run {
                                text = name
                                setOnClickListener {
                                    mFlItemClick?.invoke(name)
                                }
                            }
                            addView(tag)
                        }
                    }
                }
            } else {
                homeItemBookCategory.isVisible = false
            }
            clItem.setOnClickListener {
                // The lambda reads book and sensorData when tapped, so it reports the values from
                // the latest bind.
                this@BookMoreListItem.listener?.invoke(book, sensorData)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}

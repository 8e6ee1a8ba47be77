/*
 * A list row for one search result. On first use it inflates its layout as its only child.
 * bindData fills that layout from the assigned Book: name, intro, score, popularity, the completed
 * label, the cover loaded with Glide, and up to five tags. Tag TextViews from the previous bind
 * are kept in a deque and reused before any new ones are inflated, so rebinding a recycled row
 * inflates fewer views. dispatchAction passes visibility changes to visibleChangeListener. book
 * must be assigned before bindData runs, and before action 5 or 6 is dispatched.
 */
package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.widgets.LineLimitFlowLayout

import app.ui.binding.SearchBookItemBinding

import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.reader.model.Book

import java.util.Arrays
import java.util.Objects
import com.bumptech.glide.Glide

/**
 * 搜索结果列表项
 */
class SearchResultItem(context: Context) : FrameLayout(context, null, 0) {

    var position: Int = DEFAULT_VALUE
    /**
     * Read by bindData and by actions 5 and 6. Reading it before it is assigned throws, because it
     * is lateinit.
     */
    lateinit var book: Book
    var listener: ((Book, Int) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    /**
     * Called with true on action 5 and false on action 6, together with the bound book.
     */
    var visibleChangeListener: ((Boolean, Book) -> Unit)? = null

    /**
     * Holds tag views detached during the previous bind. Views taken out for reuse leave the
     * deque, and any left over stay for later binds.
     */
    private val recycledViews = ArrayDeque<View>()

    /**
     * Inflated on first access with attachToRoot false and then added by hand, so the item layout
     * becomes this FrameLayout's child.
     */
    private val binding: SearchBookItemBinding by lazy {
        SearchBookItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_search_list, this, false).also {
                addView(it)
            }
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 绑定数据
     */
    fun bindData() {
        binding.nameText.text = book.name
        binding.descText.text = book.intro
        // Formatted to one decimal, e.g. 7.46 shows as "7.5". A score of 0 or below hides the
        // text.
        binding.scoreText.text = String.format("%.1f", book.score)
        binding.scoreText.isVisible = book.score > 0
        binding.hotText.text = book.totalPv
        // Hidden when totalPv is blank or exactly "0".
        binding.hotText.isVisible = !book.totalPv.isBlank() && book.totalPv != "0"
        // Text and background are both set for every status, so a reused row never keeps the
        // completed label from a previous book.
        binding.stateText.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.stateText.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        Glide.with(binding.coverImage).load(book.cover?.url)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.coverImage)

        setOnClickListener(MultiClickListener(this, 16))

        val flowLayout: LineLimitFlowLayout = binding.tagLayout
        if (book.tags.isBlank().not()) {
            flowLayout.isVisible = true
            // tagList ends up as the comma-split tags. For example, "a,,b" gives a, an empty entry
            // that the loop skips, and b.
            val tagList = Arrays.asList(book.tags.split(","))[0]
            // The current tags are set aside before removeAllViews so they can be reused instead
            // of inflated again.
            recycledViews.addAll(flowLayout.children)
            flowLayout.removeAllViews()
            // A tag is added only while the layout holds 4 or fewer views, so at most 5 non-blank
            // tags show. With 7 tags, the 6th and 7th are skipped.
            tagList.forEachIndexed { index, label ->
                if (!label.isBlank() && flowLayout.childCount <= 4) {
                    // Reuses a set-aside TextView when one is left; otherwise inflates a new one.
                    val view = recycledViews.removeFirstOrNull() as TextView?
                        ?: LayoutInflater.from(context)
                            .inflate(R.layout.item_book_tab_light, flowLayout, false) as TextView
                    view.text = label
                    view.setOnClickListener(SearchResultClickListener(this, label))
                    flowLayout.addView(view)
                }
            }
        } else {
            flowLayout.isVisible = false
        }
    }

    /**
     * 处理列表项状态变化，可见性变化时回调
     */
    fun dispatchAction(action: Int) {
        when (action) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.rootLayout)
            2 -> Objects.toString(binding.rootLayout)
            3 -> Objects.toString(binding.rootLayout)
            4 -> Objects.toString(binding.rootLayout)
            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.rootLayout)
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.rootLayout)
            }
            else -> Unit
        }
    }

    fun logState() {
        Objects.toString(binding.rootLayout)
        System.identityHashCode(this@SearchResultItem)
    }
}

/*
 * Shows recommended books in a ViewPager2 carousel where neighbouring pages peek in at the sides,
 * shrunk and pulled toward the centre. bookDetailViewPagerInfo must be assigned before setupPager
 * runs, because that method reads the list and the current book id from it. setupPager wires the
 * adapter, jumps to the current book without animation and routes item taps back through
 * selectPage. Page changes report the selected book's id and name through listenerSelect.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.bookdetail.topfans.BookDetailTopAdapter
import app.ui.binding.BookDetailViewPagerBinding
import app.reader.model.BookDetailViewPagerInfo
import util.CollectionUtils
import com.moonovel.app.R

class DetailTopViewPagerItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: ((Boolean) -> Unit)? = null

    var listenerSelect: ((Int, String) -> Unit)? = null

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    /**
     * Horizontal padding on the inner RecyclerView. On a 1080 px wide screen this is about 233 px
     * per side, which leaves room for neighbouring pages.
     */
    private val padding: Float by lazy {
        resources.displayMetrics.widthPixels * 0.216F
    }
    private val offset: Float by lazy {
        resources.displayMetrics.widthPixels * 0.118F
    }

    /**
     * Inflated and attached to this frame the first time it is accessed.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_viewpager, this, false)
        addView(view)
        BookDetailViewPagerBinding.bind(view)
    }
    /**
     * Scale is 1 at the centre and 0.9 at ±0.5. Above position 1 it is fixed at 0.8, while below 0
     * it keeps shrinking, for example 0.6 at -2. A translation of -offset × position moves side
     * pages inward.
     */
    private val pageTransformer = ViewPager2.PageTransformer { page, position ->
        val scale = when {
            position > 1 -> 0.8F
            position < 0 -> {
                1 + position * 0.2F
            }
            else -> 1 - position * 0.2F
        }
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -offset * position
    }

    private val bookDetailRecommendAdapter: BookDetailTopAdapter by lazy {
        BookDetailTopAdapter()
    }

    /**
     * Skips the call when the page is already showing, so it does not scroll again.
     */
    fun selectPage(position: Int) {
        binding.viewPager.apply {
            if (currentItem != position) {
                setCurrentItem(position, true)
            }
        }
    }

    fun setupPager() {
        binding.viewPager.apply {
            setPageTransformer(pageTransformer)
            offscreenPageLimit = 1
            // Casts ViewPager2's first child to its internal RecyclerView so that padding and
            // clipping can be set on it.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.apply {
                setPadding(padding.toInt(), 0, padding.toInt(), 0)
                clipToPadding = false
            }
        }
        binding.viewPager.adapter = bookDetailRecommendAdapter
        val bookSummarys = bookDetailViewPagerInfo.books
        bookDetailRecommendAdapter.setNewData(bookSummarys)

        // Compares each book id with bookId parsed to Int; an unparsable bookId yields null, so no
        // id can match.
        bookSummarys?.also { list ->
            binding.viewPager.setCurrentItem(CollectionUtils.indexOfFirst(list) {
                it.id == bookDetailViewPagerInfo.bookId?.toIntOrNull()
            }, false)
        }
        // 书籍详情页点击推荐
        bookDetailRecommendAdapter.setOnItemClickListener(DetailClickRouter(this, 1))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Id falls back to 0 and name to "" when the list or the entry is null.
            override fun onPageSelected(position: Int) {
                listenerSelect?.invoke(
                    bookDetailViewPagerInfo.books?.get(position)?.id ?: 0,
                    bookDetailViewPagerInfo.books?.get(position)?.name ?: ""
                )
            }
        })
    }
}

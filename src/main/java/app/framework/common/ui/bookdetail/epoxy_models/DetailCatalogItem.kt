package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.reader.model.Book
import app.ui.binding.BookDetailCatalogBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R

/**
 * The contents row of the book detail: the chapter count and the latest chapter. A tap runs
 * [listener], which opens the book's contents.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCatalogItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.book_detail_item_catalog,
            this,
            false
        )
        addView(view)
        BookDetailCatalogBinding.bind(view)
    }

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindCatalog() {
        binding.let {
            it.catalogTitle.setText(R.string.book_detail_catalog)
            it.catalogChapterCount.text =
                context.getString(R.string.reader_catalog_chapters_total_des, book.chapterCount.toString())
            // A book without chapters yet has no latest chapter to name.
            it.catalogLastChapter.text = if (book.lastChapterTitle.isNotEmpty()) {
                context.getString(R.string.book_detail_last_chapter, book.lastChapterTitle)
            } else {
                ""
            }
        }
        binding.root.setOnClickListener(DispatchClickListener(this, 2))
    }
}

package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.reader.model.Book
import app.ui.binding.BookDetailCopyrightBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R

/**
 * The book's copyright note at the end of the detail page. Folded it shows two lines; the toggle
 * reports the wanted state through [onExpandChangeListener], and the report link runs
 * [onMoreClickListener].
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCopyrightItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.book_detail_item_copyright,
            this,
            false
        )
        addView(view)
        BookDetailCopyrightBinding.bind(view)
    }

    lateinit var book: Book

    var showMoreCopyRight: Boolean = false

    var onExpandChangeListener: ((Boolean) -> Unit)? = null

    var onMoreClickListener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindCopyright() {
        binding.let {
            // A book without its own note shows the general one.
            it.copyrightText.text = book.copyright.ifEmpty { context.getString(R.string.copyright_reader) }
            it.copyrightText.maxLines = if (showMoreCopyRight) Int.MAX_VALUE else 2
            it.copyrightMore.setText(
                if (showMoreCopyRight) R.string.book_detail_copyright_less else R.string.book_detail_copyright_more
            )
            it.copyrightMore.setOnClickListener {
                onExpandChangeListener?.invoke(!showMoreCopyRight)
            }
            it.copyrightReport.setText(R.string.detail_report_small)
            it.copyrightReport.setOnClickListener {
                onMoreClickListener?.invoke()
            }
        }
    }
}

/*
 * Shows one section title line on the book detail page, inflating its layout the first time
 * bindTitle runs.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R
import app.ui.binding.BookDetailTitleItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailTitleItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_book_detail_title,
            this,
            false
        )
        addView(view)
        BookDetailTitleItemBinding.bind(view)
    }

    /**
     * Each call overwrites the text, so a recycled view shows only the latest title.
     */
    fun bindTitle(title: String) {
        binding.let {
            it.titleText.text = title
        }
    }
}

/*
 * Shows the book's intro from an inflated layout and passes taps to the current listener. The
 * model sets book and listener, then calls bindDesc.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.reader.model.Book
import app.ui.binding.BookDetailDescBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R

/**
 * The book's introduction on the detail page. A tap on it runs [listener].
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailDescItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated and attached on first use, which is the first bindDesc.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.book_detail_item_desc,
            this,
            false
        )
        addView(view)
        BookDetailDescBinding.bind(view)
    }

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindDesc() {
        binding.descText.text = book.intro
        // The listener is read at tap time, so once unbind has cleared it a tap does nothing.
        binding.root.setOnClickListener {
            listener?.invoke()
        }
    }
}

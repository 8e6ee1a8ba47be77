package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.BookDetailCommentBinding
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R

/**
 * The entrance to the book's comments on the detail page. A tap on it runs [listener].
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCommentEntrance @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.book_detail_comment,
            this,
            false
        )
        addView(view)
        BookDetailCommentBinding.bind(view)
    }

    lateinit var listener: () -> Unit

    @AfterPropsSet
    fun bindEntrance() {
        binding.root.setOnClickListener(ClickDispatcher(this, 0))
    }

    /** Shows the book's [score] (one decimal; none while unrated) beside "All comments". */
    fun bindScore(score: Float) {
        binding.root.findViewById<TextView>(R.id.detail_comment_book_score).text =
            if (score > 0) "%.1f".format(score) else ""
    }
}

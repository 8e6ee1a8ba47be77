/*
 * Displays a book's score as a star rating and routes taps on its container through
 * ClickDispatcher with code 3. Epoxy sets bookDetailScoreInfo and listener, then bindScore
 * inflates the layout on first use and applies both.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ClickDispatcher
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R
import app.ui.binding.DetailScoreItemBinding
import app.reader.model.BookDetailScoreInfo

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailScoreItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.detail_score_item,
            this,
            false
        )
        addView(view)
        DetailScoreItemBinding.bind(view)
    }

    /**
     * Must be set before bindScore runs, or reading it throws.
     */
    lateinit var bookDetailScoreInfo: BookDetailScoreInfo

    var listener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindScore() {
        binding.bookDetailRating.rating = bookDetailScoreInfo.bookScore

        // A new dispatcher is attached on each bind, replacing the one set before.
        binding.container.setOnClickListener(
            ClickDispatcher(
                this,
                3
            )
        )
    }

    companion object {
        const val DEFAULT_SCORE = 0
    }
}

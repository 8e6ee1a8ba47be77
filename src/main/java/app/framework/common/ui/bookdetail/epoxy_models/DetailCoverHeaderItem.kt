/*
 * Renders the book detail header row from a Book. It shows the title, the trimmed category, the
 * author name, a one-decimal score, the serial status and an optional age-class icon. Epoxy sets
 * book and listener, then calls bindBook. bindBook inflates the layout on first use and fills
 * every view. It works out the visibility of the score, the dividers and the age icon again on
 * each bind, so a recycled view keeps nothing from before.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R
import app.ui.binding.BookDetailItemBookCoverHeaderBinding
import app.reader.model.Book

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCoverHeaderItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated without attaching and then added by hand, so the child view exists
     * only once the first bind reads binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.book_detail_item_book_cover_header,
            this,
            false
        )
        addView(view)
        BookDetailItemBookCoverHeaderBinding.bind(view)
    }

    /**
     * Must be set before bindBook runs, or reading it throws.
     */
    lateinit var book: Book

    var listener: (() -> Unit)? = null

    @AfterPropsSet
    fun bindBook() {

        binding.let {
            it.title.text = book.name
            it.category.text = book.subclassName.trim()
            // The author's name, tapped, runs listener: the author's page (code 11).
            it.root.findViewById<TextView>(R.id.book_detail_author).apply {
                text = book.authorName
                setOnClickListener { listener?.invoke() }
            }
            // Formatted with the default locale, so 8.46 shows as 8.5, and some locales use a
            // comma as the decimal mark.
            it.itemBookScore.text = "%.1f".format(book.doubleScore)
            // Visibility tests score, not doubleScore, so a score of 0 or less hides both the
            // score text and its divider line2.
            it.itemBookScore.visibility = if(book.score > 0) View.VISIBLE else View.GONE
            it.line2.visibility = if(book.score > 0) View.VISIBLE else View.GONE

            // Only status 2 gets the finished text and a fixed color; every other value, 0
            // included, shows the publishing text in colorAccent.
            if (book.status == 2) {
                binding.serialStatus.text = context.getString(R.string.book_finished_briefness)
                binding.serialStatus.setTextColor(Color.parseColor("#FFAA00"))
            } else {
                binding.serialStatus.text = context.getString(R.string.book_publishing_briefness)
                binding.serialStatus.setTextColor(this.resources.getColor(R.color.colorAccent))
            }

            // An empty ageClass hides both the icon and its divider line1; otherwise AgeClassIcons
            // maps the value to a drawable.
            if (book.ageClass.isNotEmpty()) {
                it.bookDetailAgeClass.visibility = View.VISIBLE
                it.line1.visibility = View.VISIBLE
                it.bookDetailAgeClass.setImageResource(app.util.AgeClassIcons.iconOf(book.ageClass))
            } else {
                it.line1.visibility = View.GONE
                it.bookDetailAgeClass.visibility = View.GONE
            }
        }
    }
}

package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.FolderTextView
import app.reader.model.Book
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView

/**
 * The book's introduction on the detail page, folded to its first lines; a tap unfolds it. The
 * fold state is kept, so a rebind shows the intro as it was left.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailBookIntroItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val introText = FolderTextView(context).also { addView(it) }

    lateinit var book: Book

    var folded = true
        private set

    @AfterPropsSet
    fun bindIntro() {
        introText.text = book.intro
        introText.setFoldListener(DetailClickRouter(this, 0))
        introText.setFolded(folded)
    }

    fun updateFoldState(folded: Boolean) {
        this.folded = folded
    }
}

package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.DispatchClickListener
import com.moonovel.app.R
import app.ui.binding.StoreItemBinding
import app.reader.model.StoreRecommend

/**
 * The title above a section of the home feed. A click asks for the section's "see more" page.
 */
class TitleItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached once, on first access (the first bindData), not in the constructor.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item, this, false)
        addView(view)
        StoreItemBinding.bind(view)
    }

    /** Must be set before bindData or a click. */
    lateinit var recommend: StoreRecommend

    /** Gets the section's url, with its name added, when the title is clicked. */
    var listener: ((String) -> Unit)? = null

    fun bindData() {
        binding.titleName.text = recommend.title
        setOnClickListener(DispatchClickListener(this, 11))
    }
}

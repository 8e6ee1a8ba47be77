package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.moonovel.app.R
import app.ui.binding.TagBinding
import app.reader.model.StoreRecommend
import elritix.io.component.widget.FlowLayout

/**
 * The tags of a home section, laid out in rows. A click on a tag hands its name to
 * [tagClickListener]. recommend must be set before bindData.
 */
class TopTagsItem(context: Context) : FrameLayout(context, null, 0) {

    /** Added once, on first access (the first bindData), not in the constructor. */
    private val flowLayout by lazy {
        FlowLayout(context).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    lateinit var recommend: StoreRecommend

    var tagClickListener: ((String) -> Unit)? = null

    fun bindData() {
        // Rebuilt on each bind, so a reused view shows only this section's tags.
        flowLayout.removeAllViews()
        recommend.tags.forEach { tag ->
            val view = LayoutInflater.from(context).inflate(R.layout.tag, flowLayout, false)
            TagBinding.bind(view).tagText.text = tag.name
            flowLayout.addView(view)
        }
        // The tag is looked up at click time, from the section bound then.
        flowLayout.setItemClickListener { _, _, position ->
            tagClickListener?.invoke(recommend.tags[position].name)
        }
    }
}

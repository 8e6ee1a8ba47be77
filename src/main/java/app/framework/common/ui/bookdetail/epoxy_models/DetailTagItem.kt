/*
 * Shows a single tag label on the book detail page and reports taps on it. bindTag fills the text.
 * attachClickListener runs after the props are set and sends root clicks to
 * ActivityCenterClickListener with code 3. onTagClick reads the displayed text back for listener,
 * then records the click with the Sensors analytics helper.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.ItemBookDetailTagBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailTagItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_book_detail_tag,
            this,
            false
        )
        addView(view)
        ItemBookDetailTagBinding.bind(view)
    }

    var listener: ((tag: String) -> Unit)? = null

    /**
     * Sets the text that onTagClick later reads back as the tag.
     */
    fun bindTag(tag: String) {
        binding.let {
            it.tagText.text = tag
        }
    }

    @AfterPropsSet
    fun attachClickListener() {
        binding.rootLayout.setOnClickListener(
            ActivityCenterClickListener(
                this,
                3
            )
        )
    }

    /**
     * The tag passed on is whatever text bindTag last set, so it matches the current bind, not an
     * older one.
     */
    fun onTagClick(view: View) {
        listener?.invoke(binding.tagText.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

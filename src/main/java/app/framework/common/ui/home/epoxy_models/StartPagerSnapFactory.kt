/*
 * Supplies Epoxy carousels with a GravitySnapHelper set to Gravity.START, so scrolling settles
 * items against the start edge.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.SnapHelper
import app.framework.common.widgets.GravitySnapHelper
import com.airbnb.epoxy.Carousel

class StartPagerSnapFactory : Carousel.SnapHelperFactory() {
    override fun buildSnapHelper(context: Context): SnapHelper = GravitySnapHelper(Gravity.START, true)
}

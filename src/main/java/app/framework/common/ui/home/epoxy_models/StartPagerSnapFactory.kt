package app.framework.common.ui.home.epoxy_models

import android.view.Gravity
import androidx.recyclerview.widget.f0_2
import app.framework.common.widgets.GravitySnapHelper
import com.airbnb.epoxy.Carousel

class StartPagerSnapFactory : Carousel.b_2() {
    /**
     * Builds a new snap helper per call, aligning snapped items to the start edge.
     */
    override fun a(): f0_2 = GravitySnapHelper(Gravity.START, true)
}

/*
 * Swaps the discover container's background as the app bar moves: the accent background once fully
 * collapsed, the plain home background in every other state.
 */
package app.framework.common.ui.discover

import app.framework.common.widgets.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.moonovel.app.R

class DiscoverAppBarListener(
    private val fragment: DiscoverFragment
) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        if (state === State.COLLAPSED) {
            fragment.mBinding.container.setBackgroundResource(R.drawable.home_accent_color_bg)
        } else {
            fragment.mBinding.container.setBackgroundResource(R.drawable.home_bg)
        }
    }
}

package app.framework.common.ui.feedback.detail

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/**
 * Reselecting the tab that is already showing leaves it as it is; without a listener the bar
 * would select it again.
 */
class ItemReselectListener(@JvmField val owner: Any) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) = Unit
}

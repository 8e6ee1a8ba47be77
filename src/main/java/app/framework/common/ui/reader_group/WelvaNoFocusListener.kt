/*
 * Hides the soft keyboard when a view gains focus while the reader setting view is not shown;
 * losing focus, or gaining it with settings visible, leaves the keyboard alone.
 */
package app.framework.common.ui.reader_group

import android.view.View
import group.deny.app.util.ViewUtils

class WelvaNoFocusListener(private val fragment: WelvaNoFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val drawerBinding = fragment.mBinding
            val state = drawerBinding.readerSettingView.isShown
            if (!state) {
                ViewUtils.toggleSoftInput(v, false)
            }
        }
    }
}

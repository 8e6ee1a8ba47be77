/*
 * When a view gains focus and the reader fragment's settings panel is not shown, passes that view
 * to ViewUtils.toggleSoftInput with false; losing focus does nothing.
 */
package app.framework.common.ui.reader

import android.view.View
import group.deny.app.util.ViewUtils

class ReaderFocusChangeListener(
    private val readerFragment: ReaderFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            if (!readerFragment.mBinding.readerSetting.isShown) {
                ViewUtils.toggleSoftInput(v, false)
            }
        }
    }
}

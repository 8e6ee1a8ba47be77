/*
 * Handles a click that leaves sort mode. When fragment.isSortEnabled is set, it clears the flag,
 * emits true on viewModel.exitEditModeSubject, shows the history, edit and more menu items and
 * hides cancel. It then turns select mode off. If the folder background is visible and the folder
 * name field is not focusable, it hides that field and resets the folder name layout to the main
 * state.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.view.isVisible
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EditModeClickListener(
    private val fragment: LibraryFragment
) : View.OnClickListener {
    override fun onClick(v: View?){
        // 退出编辑状态
        if (fragment.isSortEnabled) {
            fragment.isSortEnabled = false
            fragment.viewModel.exitEditModeSubject.onNext(true)
            val menu = fragment.mBinding.toolbar.menu
            menu.findItem(R.id.bookshelf_manager_histroy).setVisible(true)
            menu.findItem(R.id.bookshelf_manager_edit).setVisible(true)
            menu.findItem(R.id.bookshelf_manager_more).setVisible(true)
            menu.findItem(R.id.bookshelf_manager_cancel).setVisible(false)
            fragment.setSelectMode(false)
            if (fragment.mBinding.bgFolderView.isVisible && !fragment.mBinding.etFolderName.isFocusable) {
                fragment.mBinding.etFolderName.visibility = View.INVISIBLE
                fragment.updateFolderNameMode(isMain = true, isSelectMode2 = false, isFocus = false)
            }
        }
        // The click is tracked even when sort mode was not on.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

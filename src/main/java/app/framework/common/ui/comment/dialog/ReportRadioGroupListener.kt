/*
 * Radio-group listener shared by two dialogs: kind 0 casts the owner to CommentReportDialog and
 * enables its report button, any other kind casts it to LibraryFilterDialog and passes on the
 * filter choice. An owner that does not match its kind throws ClassCastException.
 */
package app.framework.common.ui.comment.dialog

import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.library.dialog.LibraryFilterDialog
import com.moonovel.app.R

class ReportRadioGroupListener(val owner: DialogFragment, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                owner as CommentReportDialog
                owner.mBinding.btnReport.isEnabled = true
            }
            else -> {
                owner as LibraryFilterDialog
                // "All" sends 0 and "updated today" sends 1; any other id sends nothing, but the
                // dialog still dismisses.
                if (checkedId != R.id.dialog_library_more_all) {
                    if (checkedId == R.id.dialog_library_more_updated_today) {
                        owner.onFilterSelected.invoke(1)
                    }
                } else {
                    owner.onFilterSelected.invoke(0)
                }
                owner.dismiss()
            }
        }
    }
}

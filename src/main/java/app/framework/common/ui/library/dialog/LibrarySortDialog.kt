/*
 * Offers a choice of library sort order in a dialog sized to 64% of the screen width. The starting
 * choice comes from the "SORT_type" argument and defaults to 10. Each later change is reported
 * through onSortType as 10 (default), 11 (recent reading) or 12 (time updated).
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import app.ui.binding.DialogLibrarySortBinding

class LibrarySortDialog : BaseBindingFragment<DialogLibrarySortBinding>() {

    /**
     * Falls back to 10 when there are no arguments or the key is absent.
     */
    private val sortType by lazy {
        arguments?.getInt("SORT_type", DEFAULT_SORT_TYPE) ?: DEFAULT_SORT_TYPE
    }
    /**
     * Does nothing until the caller assigns it. A change made before that is lost.
     */
    var onSortType: (Int) -> Unit = { _ -> }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibrarySortBinding {
        return DialogLibrarySortBinding.bind(inflater.inflate(R.layout.dialog_library_sort, container, false))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The tag passed by the caller is ignored, so the dialog is always shown under
        // "LibrarySortDialog".
        super.show(manager, "LibrarySortDialog")
    }

    override fun onResume() {
        super.onResume()
        val outMetrics = requireContext().resources.displayMetrics
        // For a screen 1080 px wide this gives 691 px (1080 × 0.64 = 691.2, truncated).
        dialog?.window?.setLayout((outMetrics.widthPixels * 0.64).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values 12 and 11 select their own options. Any other value, 10 included, selects the
        // default option.
        when (sortType) {
            12 -> {
                mBinding.sortGroup.check(R.id.dialog_library_more_time_updated)
            }
            11 -> {
                mBinding.sortGroup.check(R.id.dialog_library_more_recent_reading)
            }
            else -> {
                mBinding.sortGroup.check(R.id.dialog_library_more_default)
            }
        }

        // The listener is set only after the initial check, so restoring the saved choice does not
        // call onSortType.
        mBinding.sortGroup.setOnCheckedChangeListener { _, checkedId -> onSortTypeChanged(checkedId) }
    }

    private fun onSortTypeChanged(checkedId: Int) {
        // Reverses the mapping above, so reopening the dialog with the reported value selects the
        // same option.
        val sortType = when (checkedId) {
            R.id.dialog_library_more_time_updated -> 12
            R.id.dialog_library_more_recent_reading -> 11
            else -> DEFAULT_SORT_TYPE
        }
        onSortType.invoke(sortType)
    }

    companion object {
        private const val DEFAULT_SORT_TYPE = 10

    }
}

package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.comment.dialog.ReportRadioGroupListener
import com.moonovel.app.R
import app.ui.binding.LibraryFilterBinding

class LibraryFilterDialog : BaseBindingFragment<LibraryFilterBinding>() {

    /**
     * This is read once from the "filter_type" argument: 1 is "updated today", anything else "all".
     */
    private val filterType by lazy {
        arguments?.getInt("filter_type", DEFAULT_FILTER_TYPE) ?: DEFAULT_FILTER_TYPE
    }

    /**
     * By default a filter change is ignored until a caller assigns this.
     */
    var onFilterSelected: (Int) -> Unit = { _ -> }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterBinding {
        return LibraryFilterBinding.bind(inflater.inflate(R.layout.library_filter, container, false))
    }

    override fun onResume() {
        super.onResume()
        val outMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout((outMetrics.widthPixels * 0.64).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        if (filterType == 1) {
            binding.filterGroup.check(R.id.dialog_library_more_updated_today)
        } else {
            binding.filterGroup.check(R.id.dialog_library_more_all)
        }
        // The listener is attached after the initial check; it sends the choice and closes.
        binding.filterGroup.setOnCheckedChangeListener(ReportRadioGroupListener(this, 1))
    }

    companion object {
        private const val DEFAULT_FILTER_TYPE = 0
    }
}

package app.framework.common.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.ui.binding.HistoryBinding
import com.moonovel.app.R

/**
 * Asks before the selected reading history is deleted. The check box also takes the books off the
 * shelf; [listener] hears the answer when the user confirms.
 */
class ConfirmDeleteDialog : BaseBindingFragment<HistoryBinding>() {

    fun interface OnConfirmListener {
        fun onConfirm(alsoRemoveBooks: Boolean)
    }

    var listener: OnConfirmListener? = null

    /**
     * The question shown, handed in as show's tag.
     */
    private var hint: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryBinding =
        HistoryBinding.inflate(inflater, container, false)

    /**
     * [tag] is the question to show; the dialog itself is always tagged "ConfirmDeleteDialog".
     */
    override fun show(manager: FragmentManager, tag: String?) {
        hint = tag
        super.show(manager, "ConfirmDeleteDialog")
    }

    override fun setupViews() {
        val root = binding!!.root
        root.findViewById<TextView>(R.id.title).text = hint
        // The box starts unchecked each time the dialog opens.
        binding!!.cbChooseBook.isChecked = false
        root.findViewById<View>(R.id.confirm_button).setOnClickListener(SwitchClickListener(this, 4))
        root.findViewById<View>(R.id.cancel_button).setOnClickListener(ActivityCenterClickListener(this, 6))
    }
}

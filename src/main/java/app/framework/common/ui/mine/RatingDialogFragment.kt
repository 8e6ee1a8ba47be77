/*
 * A rating dialog fragment built on BaseBindingFragment. It supplies a themed Dialog and inflates
 * dialog_rating into its binding. It sizes the window when it starts and wires the rate, feedback
 * and close buttons once the view exists.
 */
package app.framework.common.ui.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.OnClickDispatcher
import com.moonovel.app.R
import app.ui.binding.RatingDialogBinding

class RatingDialogFragment : BaseBindingFragment<ViewBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RatingDialogBinding.bind(inflater.inflate(R.layout.dialog_rating, container, false))
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The width is 80% of the display width, truncated, so 1080 px gives 864 px, and
                // the height wraps the content. This runs in onStart, when the dialog and its
                // window exist.
                val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setLayout(width, height)
                window.setGravity(Gravity.CENTER)
            }
        }
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call comes first. The listeners below read binding, which is cast to
        // RatingDialogBinding because createBinding returns that type.
        super.onViewCreated(view, savedInstanceState)

        (binding as RatingDialogBinding).rate.setOnClickListener(MineRatePlayStoreListener(this))
        (binding as RatingDialogBinding).feedback.setOnClickListener(MineRateFeedbackListener(this))
        (binding as RatingDialogBinding).close.setOnClickListener(OnClickDispatcher(this, 13))
    }
}

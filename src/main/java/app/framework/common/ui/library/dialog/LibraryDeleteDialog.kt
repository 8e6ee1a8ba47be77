/*
 * Confirmation dialog that shows a message and reports the user's choice through onDelete. The tag
 * passed to show is stored as the message text, and the fragment is registered under a fixed tag
 * instead. The buttons get listeners built from this fragment and integer codes.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.SwitchingClickListener
import app.ui.binding.LibraryDeleteBinding
import com.moonovel.app.R
import androidx.viewbinding.ViewBinding

class LibraryDeleteDialog : BaseBindingFragment<ViewBinding>() {
    var targetName: String? = ""

    override fun show(manager: FragmentManager, tag: String?) {
        this.targetName = tag
        super.show(manager, "welfare_dialog")
    }

    override fun onResume() {
        super.onResume()
        val dm = requireContext().resources.displayMetrics
        // The width is set in onResume to 83% of the screen, so a screen 1080 px wide gives 896
        // px, and the height wraps the content.
        dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Starts as a no-op until the caller assigns it.
     */
    var onDelete: ((Boolean) -> Unit) = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LibraryDeleteBinding.bind(inflater.inflate(R.layout.dialog_library_delete, container, false))
    }

    override fun setupViews() {}

    /**
     * binding is cast to LibraryDeleteBinding, matching what createBinding returns, and targetName
     * is shown as the message.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as LibraryDeleteBinding).confirmButton.setOnClickListener(ClickDispatcher(this, 11))
        (binding!! as LibraryDeleteBinding).cancelButton.setOnClickListener(SwitchingClickListener(this, 9))
        (binding!! as LibraryDeleteBinding).closeButton.setOnClickListener(ViewClickDispatcher(this, 9))
        (binding!! as LibraryDeleteBinding).messageText.text = targetName
    }
}

/*
 * Shows a notice with a checkbox and two buttons that both dismiss it. On dismissal it stores a
 * millisecond timestamp under "show_push_notice" in the system repository's cache store. That
 * value is the current time, or six days later when the checkbox is ticked. onStart turns off
 * cancelling by back press and outside touch, then centres the window at 75% of screen width, so
 * only the buttons close it.
 */
package app.framework.common.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import com.moonovel.app.R
import app.ui.binding.NoticeDialogBinding
import touch.CheckBoxTouchDelegate
import touch.TouchAreaExpander

class NoticeTipsDialog : BaseBindingFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }
    override fun setupViews() {
        // The casts rely on createBinding, which always returns a NoticeDialogBinding.
        val check = (binding!! as NoticeDialogBinding).noticeCheck
        // Enlarge the checkbox's touch area through its parent
        val root = (check.parent as? ViewGroup)
        root?.run {
            // Installs the delegate only if the parent has none, so an existing delegate is kept.
            if (touchDelegate == null) {
                touchDelegate = CheckBoxTouchDelegate(check)
            }

            val view = check
            // Posted rather than run now, so it executes on a later main-thread pass after
            // setupViews returns.
            view.post(TouchAreaExpander(root, view))
        }

        (binding!! as NoticeDialogBinding).closeButton.setOnClickListener {
            dismiss()
        }

        (binding!! as NoticeDialogBinding).noticeTipsRightBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return NoticeDialogBinding.bind(inflater.inflate(R.layout.notice_tips_dialog, container, false))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        var currentTime = System.currentTimeMillis()

        // When checked, the notice is not shown again for six days
        if ((binding!! as NoticeDialogBinding).noticeCheck.isChecked) {
            // 6 * 86400000 = 518,400,000 ms, which fits in Int before it is added to the Long
            // time.
            currentTime += 6 * 86400000
        }

        // The value is written in both cases, so every dismissal overwrites the stored time.
        RepositoryProvider.getSystemRepository().dataSource.cacheStore.putLong("show_push_notice", currentTime)

    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            val metrics = resources.displayMetrics
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setLayout(
                (metrics.widthPixels * 0.75f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }
}

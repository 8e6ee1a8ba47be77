/*
 * A reader "more" menu shown as a dialog and built through Factory.newInstance, which packs theme,
 * auto-unlock, paragraph-comment and night-mode values into the arguments bundle. Lazy properties
 * read those arguments back. setupViews uses them to style the views for day or night, sets the
 * two switches and attaches click handlers. onStart stretches the window to full width and pins it
 * to the bottom. Host code reacts to taps through the nullable callback properties.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.framework.common.ui.bookdetail.MultiActionClickListener
import app.framework.common.ui.bookdetail.epoxy_models.SwitchClickListener
import app.framework.common.ui.bookdetail.ViewClickDispatcher
import app.ui.binding.ReaderMoreBinding
import com.moonovel.app.R

class ReaderMoreDialog : BaseBindingFragment<ReaderMoreBinding>() {

    /**
     * Each lazy value is read from the arguments once and then cached, so arguments must be set
     * before first access; a missing bundle or key gives false.
     */
    private val mAutoUnlock: Boolean by lazy {
        arguments?.getBoolean("autoUnlock", false) ?: false
    }
    private val mShowParagraphComments: Boolean by lazy {
        arguments?.getBoolean("showParagraphComments", false) ?: false
    }
    /**
     * Falls back to "theme.4" when the bundle or key is absent.
     */
    private val mThemeId: String by lazy {
        arguments?.getString("themeId", "theme.4") ?: "theme.4"
    }

    val isNightMode: Boolean by lazy {
        arguments?.getBoolean("isNightMode", false) ?: false
    }
    
    /**
     * Null callbacks make the matching tap a no-op.
     */
    var onAutoUnlockChanged:((Boolean)->Unit)? = null
    var onReportClicked:(() -> Unit)? = null
    var onDetailsClicked:(()-> Unit)? = null
    var onNightModeChanged:((Boolean)->Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomTransparentStyle)
        // On the platform Dialog, the later setCanceledOnTouchOutside(true) call also switches
        // cancelable back on, so swapping these two lines changes how the dialog can be dismissed.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun setupViews() {
        val binding = mBinding
        // This item is always hidden, whatever the mode.
        binding.hiddenItem.visibility = View.GONE
        val themeId = mThemeId
        // Selected state follows night mode so state-dependent backgrounds switch between looks;
        // selectedItem below stays selected in both modes.
        binding.readerMoreReport.isSelected = isNightMode
        binding.readerMoreDetail.isSelected = isNightMode
        binding.themedHeader.isSelected = isNightMode
        binding.themedBody.isSelected = isNightMode
        binding.selectedItem.isSelected = true
        binding.themedFooter.isSelected = isNightMode
        // Stroke colour is the only visual here picked directly from the mode.
        binding.nightThemeImage.setStrokeColorResource(
            if (isNightMode) R.color.color_3A3A3A else R.color.color_DFDDD9
        )
        //两种模式目前使用同一组图标
        if (isNightMode) {
            binding.readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_reader_menu_report_night,
                0,
                0,
                0
            )
            binding.readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_reader_details_night,
                0,
                0,
                0
            )
        } else {
            binding.readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_reader_menu_report_night,
                0,
                0,
                0
            )
            binding.readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_reader_details_night,
                0,
                0,
                0
            )
        }
        // The night swatch is filled with the reader's night colour in both modes.
        binding.nightThemeImage.setImageDrawable(
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_reader_night))
        )

        //ui初始化
        binding.autoUnlockSwitch.setChecked(mAutoUnlock)
        // Both switches are seeded from the arguments; setChecked does not run the click listeners
        // attached below.
        binding.paragraphCommentsSwitch.setChecked(mShowParagraphComments)

        binding.readerMoreReport.setOnClickListener(SwitchClickListener(this, 13))
        binding.readerMoreDetail.setOnClickListener(MoreDialogClickListener(this))
        // A switch toggles itself before its click listener runs, so isChecked here is already the
        // new state.
        binding.autoUnlockSwitch.setOnClickListener { onAutoUnlockChanged?.invoke(binding.autoUnlockSwitch.isChecked) }

        binding.paragraphCommentsSwitch.setOnClickListener(ViewClickDispatcher(this, 15))

        binding.moreActionButton.setOnClickListener(DispatchClickListener(this, 18))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderMoreBinding {
        // Inflated without attaching to the container, then bound.
        return ReaderMoreBinding.bind(inflater.inflate(R.layout.reader_more_view, container, false))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    object Factory {

        /**
         * Bundle keys must match the ones read by the lazy properties above, or the defaults
         * apply.
         */
        @JvmStatic
        fun newInstance(
            themeId: String,
            autoUnlock: Boolean,
            showParagraphComments: Boolean,
            isNightMode: Boolean
        ): ReaderMoreDialog {
            val readerDialog = ReaderMoreDialog()
            val args = bundleOf(
                "autoUnlock" to autoUnlock,
                "showParagraphComments" to showParagraphComments,
                "themeId" to themeId,
                "isNightMode" to isNightMode
            )
            readerDialog.arguments = args
            return readerDialog
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, where the dialog window exists: full width, height wrapped to
        // content, anchored at the bottom.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}

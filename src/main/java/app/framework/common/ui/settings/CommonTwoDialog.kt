/*
 * Builds a two-button confirmation dialog whose texts, backgrounds and optional text color come
 * from an arguments bundle. newInstance writes that bundle and skips blank strings and an unset
 * color. Lazy properties read the values back with resource fallbacks, and setupViews applies them
 * and wires the buttons to the caller-set listeners. onCreateDialog picks a full-screen style, and
 * onStart then narrows the window.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import com.moonovel.app.R
import app.ui.binding.DialogCommonTwoBinding

class CommonTwoDialog : BaseBindingFragment<ViewBinding>() {
  /**
   * newInstance does not store a blank title, so this falls back to the tips string. The lookup
   * runs when setupViews first reads it, while context is attached.
   */
  private val mTitle: String? by lazy {
    arguments?.getString("dialog_title", context?.resources?.getString(R.string.tips))
  }
  private val mContent: String? by lazy {
    arguments?.getString("dialog_content", "")
  }
  private val mLeftContent: String? by lazy {
    arguments?.getString("left_content",
      context?.resources?.getString(R.string.cancel_cap))
  }
  private val mRightContent: String? by lazy {
    arguments?.getString("right_content",
      context?.resources?.getString(R.string.confirm_cap))
  }
  /**
   * This is null only when arguments is null, and then setupViews leaves the background unchanged.
   */
  private val mLeftBtnStyle: Int? by lazy {
    arguments
      ?.getInt("left_btn_style",
        R.drawable.bg_stroke_605c64_20)
  }
  private val mRightBtnStyle: Int? by lazy {
    arguments
      ?.getInt("right_btn_style",
        R.drawable.bg_btn_solid_theme_20)
  }
  private val mRootStyle: Int? by lazy {
    arguments
      ?.getInt("root_style",
        R.drawable.bg_dialog_add_to_library)
  }
  /**
   * A value of 0 means no color was given. Any other value is treated as a color resource id.
   */
  private val mLeftTextColor: Int? by lazy {
    arguments
      ?.getInt("left_text_color", defaultValue)
  }
  
  /**
   * These are plain fields and are not kept in arguments. A recreated dialog therefore has both
   * set to null, and its buttons do nothing until they are assigned again.
   */
  var leftClickListener: (() -> Unit)? = null
  var rightClickListener: (() -> Unit)? = null

  override fun createBinding(inflater: LayoutInflater,
                             parent: ViewGroup?): ViewBinding {
    return DialogCommonTwoBinding.bind(
      inflater.inflate(R.layout.dialog_common_two_layout,
        parent, false))
  }

  override fun setupViews() {
    (binding as DialogCommonTwoBinding).run {
      titleTv.text = mTitle
      contentTv.text = mContent
      leftTv.text = mLeftContent
      rightTv.text = mRightContent
      mLeftBtnStyle?.let { leftTv.setBackgroundResource(it) }
      mRightBtnStyle?.let { rightTv.setBackgroundResource(it) }
      mRootStyle?.let { rootView.setBackgroundResource(it) }
      // Despite its name, the color is also applied to the right button, the content and the
      // title.
      if (mLeftTextColor != defaultValue) {
        mLeftTextColor?.let { color ->
          leftTv.setTextColor(
            ContextCompat.getColor(
              requireContext(),
              color
            )
          )
          rightTv.setTextColor(
            ContextCompat.getColor(
              requireContext(),
              color
            )
          )
          contentTv.setTextColor(
            ContextCompat.getColor(
              requireContext(),
              color
            )
          )
          titleTv.setTextColor(
            ContextCompat.getColor(
              requireContext(),
              color
            )
          )
        }
      }
      // Nothing here dismisses the dialog, so a listener must do that if it is needed.
      leftTv.setOnClickListener {
        leftClickListener?.invoke()
      }
      rightTv.setOnClickListener {
        rightClickListener?.invoke()
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(),
      R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
  }

  /**
   * The width is 83% of the screen width, truncated: 1080 px gives 896 px. The height wraps the
   * content.
   */
  override fun onStart() {
    super.onStart()
    val displayMetrics = requireContext().resources.displayMetrics
    dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83f).toInt(),
      ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  companion object {
    private const val defaultValue = 0
    /**
     * Blank strings are left out so the readers' resource fallbacks apply. The three style ids are
     * always stored, and leftTextColor is stored only when it is not 0.
     */
    fun newInstance(title: String = "",
                    content: String = "",
                    leftContent: String = "",
                    rightContent: String = "",
                    leftBtnStyle: Int = R.drawable.bg_stroke_605c64_20,
                    leftTextColor: Int = defaultValue,
                    rightBtnStyle: Int = R.drawable.bg_btn_solid_theme_20,
                    rootStyle: Int = R.drawable.bg_dialog_add_to_library): CommonTwoDialog {
      return CommonTwoDialog().apply {
        arguments = Bundle().apply {
          if (!title.isNullOrBlank()) {
            putString("dialog_title", title)
          }
          if (!content.isNullOrBlank()) {
            putString("dialog_content", content)
          }
          if (!leftContent.isNullOrBlank()) {
            putString("left_content", leftContent)
          }
          if (!rightContent.isNullOrBlank()) {
            putString("right_content", rightContent)
          }
          putInt("left_btn_style", leftBtnStyle)
          putInt("right_btn_style", rightBtnStyle)
          putInt("root_style", rootStyle)
          if (leftTextColor != defaultValue) {
            putInt("left_text_color", leftTextColor)
          }
        }
      }
    }
  }
}

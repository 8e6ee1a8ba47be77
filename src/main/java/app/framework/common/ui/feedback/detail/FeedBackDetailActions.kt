package app.framework.common.ui.feedback.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** One click, handed to a [clickListener] action; [handled] is set by the action that takes it. */
class ClickEvent(val view: View) {
    var handled: Boolean = false
}

/** A click listener that runs its action for each click, also when invoked directly. */
class ClickAction(private val action: (ClickEvent) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) = invoke(v)

    operator fun invoke(view: View) = action(ClickEvent(view))
}

fun clickListener(action: (ClickEvent) -> Unit): ClickAction = ClickAction(action)

/** Starts the activity [T] with the extras [block] puts on its intent. */
inline fun <reified T : Activity> Fragment.launchOf(block: Intent.() -> Unit) {
    startActivity(Intent(requireContext(), T::class.java).apply(block))
}

/** The look of a [FeedbackDialog]. */
class DialogStyle {
    var cornerRadiusDp: Int = 0
}

/**
 * A message dialog built by [showDialog]: its lines ([items]), a positive button, and whether that
 * button also closes it.
 */
class FeedbackDialog(private val context: Context) {
    private val style = DialogStyle()
    private var lines: List<CharSequence> = emptyList()
    private var positiveText: Int = 0
    private var positiveAction: () -> Unit = {}
    private var autoDismiss = true

    fun dialogStyle(block: DialogStyle.() -> Unit) = style.block()

    fun items(items: List<CharSequence>) {
        lines = items
    }

    fun positiveButton(textRes: Int, action: () -> Unit) {
        positiveText = textRes
        positiveAction = action
    }

    /** The positive button runs its action and leaves the dialog open. */
    fun noAutoDismiss() {
        autoDismiss = false
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setMessage(lines.joinToString("\n"))
        if (positiveText != 0) builder.setPositiveButton(positiveText, null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                positiveAction()
                if (autoDismiss) dialog.dismiss()
            }
        }
        if (style.cornerRadiusDp > 0) {
            dialog.window?.setBackgroundDrawable(GradientDrawable().apply {
                setColor(0xFFFFFFFF.toInt())
                cornerRadius = style.cornerRadiusDp * context.resources.displayMetrics.density
            })
        }
        dialog.show()
        return dialog
    }
}

fun Context.showDialog(block: FeedbackDialog.() -> Unit): AlertDialog = FeedbackDialog(this).apply(block).show()

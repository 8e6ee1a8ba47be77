package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

/**
 * A row of radio buttons that may sit inside other layouts: checking one unchecks the others and
 * tells the listener the id of the checked button.
 */
class RadioGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int)

        /** Called when no button is left checked. */
        fun onCheckedCleared() {}
    }

    private var listener: OnCheckedChangeListener? = null

    /** The id of the checked button, or View.NO_ID. */
    var checkedId = View.NO_ID
        private set

    private var updating = false

    private val buttonListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (updating || !isChecked) return@OnCheckedChangeListener
        select(button.id)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /** Checks the button with [id] and unchecks the others; View.NO_ID unchecks them all. */
    fun setChecked(id: Int) {
        select(id)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        buttonsIn(child).forEach { button ->
            if (button.id == View.NO_ID) button.id = View.generateViewId()
            button.setOnCheckedChangeListener(buttonListener)
            if (button.isChecked) select(button.id)
        }
    }

    private fun select(id: Int) {
        if (id == checkedId) return
        updating = true
        buttonsIn(this).forEach { it.isChecked = it.id == id }
        updating = false
        checkedId = id
        if (id == View.NO_ID) listener?.onCheckedCleared() else listener?.onCheckedChanged(this, id)
    }

    private fun buttonsIn(view: View): List<CompoundButton> = when (view) {
        is CompoundButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttonsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}

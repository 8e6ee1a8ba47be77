/*
 * Converts a checked radio id into its position within spacingValues and sends that index to the
 * view's listener, if one is set. Clearing does nothing.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class ReaderSpacingSelectListener(
    @JvmField
    val view: ReaderSettingView
) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(groupLayout: RadioGroupLayout, id: Int) {
        // An id missing from spacingValues gives -1.
        view.listener?.onSpacingSelected(view.spacingValues.indexOf(id))
    }

    override fun onCheckedCleared() {
    }
}

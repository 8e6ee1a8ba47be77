/*
 * Binds each PreferenceOption to a row: its name goes in the text, and the mark view is selected
 * when item.selected is non-zero.
 */
package app.framework.common.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import preference.PreferenceOption

/**
 * One reading preference: its name and the mark that picks it.
 */
class ReadingPreferenceAdapter : BaseQuickAdapter<PreferenceOption, BaseViewHolder>(R.layout.item_reading_preference, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: PreferenceOption) {
        helper.setText(R.id.tv_preferred, item.name)
        helper.getView<android.view.View>(R.id.iv_preferred).isSelected = item.selected != 0
        // The mark is registered as a child click target, so taps on it reach the listener the
        // fragment sets with setOnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_preferred)
    }
}

package app.framework.common.ui.rewards.dialog

import androidx.sqlite.db.framework.d_2
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.PrizeItemBinding

abstract class PrizeViewItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {
    lateinit var prize: Any

    override fun PrizeItemBinding.bind() {
        d_2.Q(prizeIcon)
        // Reading prize fails while it has not been set.
        prize
    }
}

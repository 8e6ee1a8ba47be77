package app.framework.common.ui.rewards.dialog

import com.bumptech.glide.Glide
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.PrizeItemBinding

abstract class PrizeViewItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {
    lateinit var prize: Any

    override fun PrizeItemBinding.bind() {
        Glide.with(prizeIcon)
        // Reading prize fails while it has not been set.
        prize
    }
}

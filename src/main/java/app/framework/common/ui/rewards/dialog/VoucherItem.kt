/*
 * Epoxy row for a voucher prize: it always shows the voucher icon and the amount as "+ n", so an
 * amount of 50 shows "+ 50".
 */
package app.framework.common.ui.rewards.dialog

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.moonovel.app.R
import app.ui.binding.PrizeItemBinding

abstract class VoucherItem : ViewBindingEpoxyModelWithHolder<PrizeItemBinding>() {
    /**
     * CheckInPrizeController sets this through VoucherItem_.amount with the premium value.
     */
    @JvmField var amount = 0
    override fun PrizeItemBinding.bind() {
        prizeIcon.setImageResource(R.drawable.ic_mine_voucher)
        prizeNum.text = "+ $amount"
    }
}

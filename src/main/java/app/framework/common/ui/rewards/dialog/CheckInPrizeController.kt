/*
 * Epoxy controller for the check-in prize list: setData stores the premium amount and the prize
 * list and then requests a rebuild, and each build adds one voucher row showing the premium.
 */
package app.framework.common.ui.rewards.dialog

import com.airbnb.epoxy.EpoxyController
import model.CheckInPrize

class CheckInPrizeController : EpoxyController() {
    private var data: List<CheckInPrize>? = null
    private var premium = 0

    public override fun buildModels() {
        val item = VoucherItem_()
        item.id("premium")
        item.amount(premium)
        add(item)
    }

    fun setData(premium: Int, data: List<CheckInPrize>?) {
        this.premium = premium
        this.data = data
        requestModelBuild()
    }
}

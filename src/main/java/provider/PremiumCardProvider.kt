package provider

import app.reader.model.PremiumDetail
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.moonovel.app.R

/**
 * A premium record with a description (view type 2), shown as a card with its button; a tap on
 * the row opens its action link.
 */
class PremiumCardProvider : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.item_premium_card

    override fun convert(helper: BaseViewHolder, data: PremiumDetail, position: Int) {
        helper.setText(R.id.premium_card_desc, data.desc)
            .setText(R.id.premium_card_button, data.buttonText)
            .setText(R.id.premium_card_time, premiumDay(data.endTime))
    }
}

/*
 * Renders the summary card for a group of ad offers. updateViews, called after list is assigned,
 * totals reward over the entries whose showNum is non-zero and puts that sum into the caption. A
 * tap on the image dispatches with code 17; listener is held for callers but is not called here.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.reader.model.AdConfig
import com.moonovel.app.R
import app.ui.binding.ItemMissonPointWallBinding

class MissionAdsGroupItem(context: Context)
    : FrameLayout(context,null,0){

    companion object{
        const val defaultValue = 0
    }

    private val binding by lazy {
        ItemMissonPointWallBinding.inflate(LayoutInflater.from(context),this,true)
    }

    var listener: Function1<List<AdConfig>, Unit>? = null

    lateinit var list: List<AdConfig>

    fun updateViews(){
        // Entries with showNum 0 are left out, e.g. rewards 5 and 10 with showNum 2 and 0 give a
        // sum of 5. An empty result sums to 0.
        val filteredList = list.filter { it.showNum != 0 }
        val ticketsSum = filteredList.sumBy { it.reward }

        binding.watchAdsText.text = context.getString(R.string.watch_ads_to_get_vouchers_nl,ticketsSum)
        binding.adImage.setImageResource(R.drawable.bg_mission_ad_item)
        binding.adImage.setOnClickListener(ClickDispatcher(this,17))
        binding.claimNow.text = context.getString(R.string.mission_daily_claim_now)
    }

}

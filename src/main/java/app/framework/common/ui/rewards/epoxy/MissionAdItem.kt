/*
 * Shows one ad-reward row whose AdConfig state picks the visible control. States 1 and 5 show the
 * claim button, 2 a countdown and 3 a finished marker; any other state shows none of them.
 * updateViews must run after ad is assigned, and it may run again on the same view. For that
 * reason it clears the old timer callback before it may start a new countdown. Taps on the button
 * dispatch with code 20.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.DispatchClickListener
import app.reader.model.AdConfig
import com.moonovel.app.R
import app.ui.binding.ItemMissionAdBinding

class MissionAdItem(context: Context)
    : FrameLayout(context,null,0){

    companion object{
        const val defaultValue = 0
    }

    private val binding by lazy{
        ItemMissionAdBinding.inflate(LayoutInflater.from(context),this,true)
    }

    var adClickedListener: Function1<AdConfig,Unit>? = null

    lateinit var ad: AdConfig

    fun updateViews(){
        binding.rewardText.text = context.resources.getString(R.string.purchase_sku_caption_short_unit,ad.reward)
        binding.missionAdButtonComplete.visibility = if (ad.state == 1 || ad.state == 5) View.VISIBLE else View.GONE
        binding.missionAdTiming.visibility = if (ad.state == 2) View.VISIBLE else View.GONE
        binding.missionAdFinish.visibility = if (ad.state == 3) View.VISIBLE else View.GONE
        // Clearing first stops a callback from an earlier bind from changing this row's views when
        // that earlier countdown ends.
        binding.missionAdTiming.setOnTimerFinishListener(null)

        if (ad.state == 2){
            // When the countdown ends, the claim button replaces the timer
            binding.missionAdTiming.setOnTimerFinishListener {
                binding.missionAdButtonComplete.visibility = View.VISIBLE
                binding.missionAdButtonComplete.setBackgroundResource(R.drawable.button_mission_ad_claim)
                binding.missionAdTiming.visibility = View.GONE
            }

            binding.missionAdTiming.setTimePatterIsMinAndSecond(true)
            binding.missionAdTiming.setTimePattern("%1\$02d:%2\$02d")
            // Integer division by 1000 drops the remainder, e.g. a timer of 90500 gives 90.
            binding.missionAdTiming.limitDuring = ad.timer / 1000L
            binding.missionAdTiming.start()
        }else{
            // State 1 gets the active claim background. State 5 keeps the button visible but uses
            // the non-clickable background.
            if (ad.state == 1) binding.missionAdButtonComplete.setBackgroundResource(R.drawable.button_mission_ad_claim)
            else binding.missionAdButtonComplete.setBackgroundResource(R.drawable.button_mission_ad_claim_no_click)
        }

        binding.missionAdButtonComplete.setOnClickListener(DispatchClickListener(this,20))

    }



}

/*
 * Builds one ad row per AdConfig, working out each row's button state and wait time from showNum
 * and from the previous ad's last show time. setData stores the list and triggers a rebuild. Each
 * build copies every config with the computed state and wait time, and routes row clicks to
 * adClickedListener.
 */
package app.framework.common.ui.rewards.dialog

import app.reader.model.AdConfig
import app.framework.common.ui.rewards.epoxy.MissionAdItemModel
import com.airbnb.epoxy.EpoxyController

class MissionAdsController : EpoxyController() {
    private var data: List<AdConfig>? = null
    var adClickedListener: ((AdConfig) -> Unit)? = null

    override fun buildModels() {
        // Nothing is built until setData has been called.
        val data = data ?: return
        // Only the first ad with a non-zero state is unlocked; it waits out the previous ad's loop interval.
        var previousAdCanClick = true
        for (index in data.indices) {
            val config = data[index]
            var buttonState = 1
            var waitTime = 0L
            // A showNum of zero gives state 3 and does not use up the unlock slot, so a later ad
            // can still take it.
            if (config.showNum == 0) buttonState = 3
            else if (previousAdCanClick) {
                previousAdCanClick = false
                if (index > 0) {
                    val previous = data[index - 1]
                    // Example: previous ad shown 10 s ago with nextAdIntervalTime 30 gives 10000 <
                    // 30000, so state 2 and waitTime 30000 − 10000 = 20000 ms; the first ad in the
                    // list never waits.
                    if (System.currentTimeMillis() - previous.lastShowTime < previous.nextAdIntervalTime * 1000L) {
                        buttonState = 2
                        waitTime = previous.nextAdIntervalTime * 1000L - (System.currentTimeMillis() - previous.lastShowTime)
                    }
                }
            } else {
                // Every ad after the unlocked one gets state 5, whatever its own timing.
                buttonState = 5
            }
            val model = MissionAdItemModel()
            model.withStringId("missionAdItem " + config.page)
            model.adConfig( AdConfig(
                config.id, config.platform, config.page, config.pageTitle, config.desc, config.reward, config.showNum, config.interval, config.lastShowTime, config.totalNum, config.versionId, config.pageId, buttonState, waitTime, config.type, config.showBookNum, config.bookId, config.dedicatedPremium, config.advertisType, config.nextAdIntervalTime, config.loopUnit, config.loopNum
            ))
            // The listener is read at click time, so a listener set after the build still receives
            // clicks.
            model.adClickedListener { ad -> adClickedListener?.invoke(ad) }
            add(model)
        }
    }

    fun setData(adList: List<AdConfig>) {
        data = adList
        requestModelBuild()
    }
}

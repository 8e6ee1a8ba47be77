/*
 * Decides whether a popup act should show now: its window of epoch seconds has opened and not
 * closed, and it was not shown recently.
 */
package app.framework.common.ui.discover

import java.util.concurrent.TimeUnit
import app.reader.model.PopupAct

internal object ActivePopupFilter : (PopupAct) -> Boolean {

    override fun invoke(act: PopupAct): Boolean {
        val started = act.startTime < System.currentTimeMillis() / 1000
        val notEnded = System.currentTimeMillis() / 1000 < act.endTime
        // The act is rejected if updateTime, in seconds, is under two hours old; e.g. one hour ago
        // gives 3,600,000 ms, below 7,200,000.
        val hasShown = System.currentTimeMillis() - act.updateTime * 1000 < TimeUnit.HOURS.toMillis(2)
        return started && notEnded && !hasShown
    }
}

/*
 * Passes a clicked ad on to the dialog's onAdClicked callback; nothing happens while that callback
 * is null.
 */
package app.framework.common.ui.rewards.dialog

import app.reader.model.AdConfig

internal class AdClickedForwarder(private val dialog: MissionAdsDialog) : (AdConfig) -> Unit {
    override fun invoke(adConfig: AdConfig) {
        dialog.onAdClicked?.invoke(adConfig)
    }
}

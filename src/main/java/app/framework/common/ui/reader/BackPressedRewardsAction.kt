/*
 * Back-press handler that launches the rewards lottery screen through the fragment's activity
 * launcher; requireContext throws if the fragment is not attached.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.rewards.RewardsActivity

internal class BackPressedRewardsAction(private val fragment: ReaderFragment) : () -> Unit {

    override operator fun invoke() {
        fragment.run {
            mActivityLauncher.launch(RewardsActivity.NavigationIntents.createLotteryIntent(requireContext()))
        }
    }

}

/*
 * Shows the fixed reading-rewards success toast for every result, without checking its state or
 * data.
 */
package app.framework.common.ui.reader_group

import androidx.activity.ToastAndModelHelpers
import app.reader.model.MessageResult
import com.moonovel.app.R
import result.Resource

class RewardsResultObserver(private val fragment: WelvaNoFragment) :
  (Resource<MessageResult>) -> Unit {

  override fun invoke(state: Resource<MessageResult>): Unit = fragment.run {
    ToastAndModelHelpers.showToast(requireContext(), getString(R.string.reading_rewards_success))
  }
}

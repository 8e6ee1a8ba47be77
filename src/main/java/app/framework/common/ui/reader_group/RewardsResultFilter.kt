/*
 * Accepts a reward result only when its state is Success; loading and error results return false.
 */
package app.framework.common.ui.reader_group

import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

object RewardsResultFilter : (Resource<MessageResult>) -> Boolean {
  override fun invoke(state: Resource<MessageResult>): Boolean = state.state is ResourceState.Success
}

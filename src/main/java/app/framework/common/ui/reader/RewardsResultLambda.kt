/*
 * Treats a rewards result as successful only when its state is Success; any other state returns
 * false.
 */
package app.framework.common.ui.reader

import app.reader.model.MessageResult
import result.Resource
import result.ResourceState

internal object RewardsResultLambda : (Resource<MessageResult>) -> Boolean {

  override fun invoke(it: Resource<MessageResult>): Boolean {
    val state = it.state
    return state is ResourceState.Success
  }
}

/*
 * Wraps a fetched AppVersionNew in a Resource marked Success, with no checks on its content.
 */
package app.framework.common.ui.settings

import app.reader.model.AppVersionNew
import result.Resource
import result.ResourceState

object UpdateResultMapper : Function1<AppVersionNew, Resource<AppVersionNew>> {
  override fun invoke(t: AppVersionNew): Resource<AppVersionNew> {
    val resource = Resource(ResourceState.Success, t)
    return resource
  }
}

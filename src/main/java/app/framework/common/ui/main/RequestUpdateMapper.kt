/*
 * Wraps a fetched app version in a Success Resource without changing it.
 */
package app.framework.common.ui.main

import app.reader.model.AppVersionNew
import result.Resource
import result.ResourceState

private object RequestUpdateMapper : (AppVersionNew) -> Resource<AppVersionNew> {
    override fun invoke(p1: AppVersionNew) = Resource(ResourceState.Success, p1)
}

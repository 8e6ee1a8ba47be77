/*
 * Forwards each version result it is invoked with to the view model's updateSubject unchanged.
 */
package app.framework.common.ui.main

import app.reader.model.AppVersionNew
import result.Resource

private class RequestUpdateConsumer(private val viewModel: MainViewModel) :
    (Resource<AppVersionNew>) -> Unit {
    override fun invoke(p1: Resource<AppVersionNew>) {
        viewModel.updateSubject.onNext(p1)
    }
}

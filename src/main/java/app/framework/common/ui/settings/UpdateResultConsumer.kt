/*
 * Pushes every update-check Resource, whatever its state, onto the view model's result subject.
 */
package app.framework.common.ui.settings

import app.reader.model.AppVersionNew
import result.Resource

class UpdateResultConsumer(private val viewModel: SettingViewModel)
  : (Resource<AppVersionNew>) -> Unit {
  override fun invoke(result: Resource<AppVersionNew>) {
    viewModel.resultSubject.onNext(result)
  }
}

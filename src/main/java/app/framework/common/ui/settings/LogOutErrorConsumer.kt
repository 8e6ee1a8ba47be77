/*
 * Ignores the error and pushes a plain event onto eventSubject.
 */
package app.framework.common.ui.settings

class LogOutErrorConsumer(private val viewModel: SettingViewModel)
  : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    viewModel.eventSubject.onNext(Any())
  }
}

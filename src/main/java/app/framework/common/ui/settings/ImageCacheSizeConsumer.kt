/*
 * Forwards each message string to the view model's message subject.
 */
package app.framework.common.ui.settings

class ImageCacheSizeConsumer(private val viewModel: SettingViewModel)
  : (String) -> Unit {
  override fun invoke(message: String) {
    viewModel.messageSubject.onNext(message)
  }
}

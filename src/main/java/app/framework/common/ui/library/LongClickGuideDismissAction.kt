/*
 * When invoked, clears both the fragment's isRefreshScheduled and needsRefresh flags.
 */
package app.framework.common.ui.library

/**
 * 长按指引关闭回调
 */
internal class LongClickGuideDismissAction(
    private val fragment: LibraryFragment
) : () -> Unit {
  override fun invoke() {
    fragment.isRefreshScheduled = false
    fragment.needsRefresh = false
  }
}

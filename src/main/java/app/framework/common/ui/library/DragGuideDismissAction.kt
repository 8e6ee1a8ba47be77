/*
 * When invoked, resets the fragment's hasShownDragGuide flag to false.
 */
package app.framework.common.ui.library

/**
 * 长按指引关闭回调
 */
internal class DragGuideDismissAction(
    private val fragment: LibraryFragment
) : () -> Unit {
  override fun invoke() {
    fragment.hasShownDragGuide = false
  }
}

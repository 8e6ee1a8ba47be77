/*
 * Returns a new Epoxy visibility tracker on every call; no instance is shared.
 */
package app.framework.common.ui.bookdetail

import com.airbnb.epoxy.EpoxyVisibilityTracker

object VisibilityTrackerFactory : Function0<EpoxyVisibilityTracker> {
  override fun invoke(): EpoxyVisibilityTracker = EpoxyVisibilityTracker()
}

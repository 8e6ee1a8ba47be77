/*
 * Ignores its boolean argument and always enqueues the bookshelf push work.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.data.worker.WorkEnqueuer
object DeleteResultHandler : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    WorkEnqueuer.enqueueBookshelfPush()
  }
}

/*
 * Forwards a book item's visibility flag and sensor data to the view model's book show timer for
 * the library page.
 */
package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData

class RecentCollectVisibleListener(private val owner: LibraryFragment) : Function2<Boolean,ItemSensorData,Unit> {
    override fun invoke(p1: Boolean, p2: ItemSensorData) {
        owner.saViewModel.startOrCancelBookShowTimer(p1, page = "library", sensorData = p2)
    }
}

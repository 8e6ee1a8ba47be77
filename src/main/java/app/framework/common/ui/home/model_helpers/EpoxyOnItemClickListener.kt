package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

/**
 * Receives the clicks of an Epoxy controller's items: [id] names the action, [data] and [extra]
 * carry what the item passes along.
 */
interface EpoxyOnItemClickListener {
    fun onClick(id: Int, data: Any?, extra: String?, sensorData: ItemSensorData? = null)
}

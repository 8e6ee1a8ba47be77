/*
 * An Epoxy controller that shows whatever model list was last passed to setModels, rebuilding on
 * each call.
 */
package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class ModelController : EpoxyController() {

    private var currentModels: List<EpoxyModel<*>>? = null

    override fun buildModels() {
        add(currentModels!!)
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.currentModels = models
        requestModelBuild()
    }
}

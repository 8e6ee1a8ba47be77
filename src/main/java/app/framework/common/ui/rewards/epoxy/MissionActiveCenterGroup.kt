/*
 * Hosts a vertical Epoxy list inside a FrameLayout. Callers pass a ready-made list of models to
 * setModels, which stores it in an inline controller and requests a rebuild; buildModels then adds
 * that stored list unchanged. dailyListener is held for callers but is not invoked in this class.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.model.MissionDaily
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.ui.binding.ItemMissionActiviteGroupLayoutBinding

class MissionActiveCenterGroup(context: Context)
    : FrameLayout(context,null,0){

    private val binding by lazy{
        ItemMissionActiviteGroupLayoutBinding.inflate(LayoutInflater.from(context),this,true)
    }

    var dailyListener: Function1<MissionDaily,Unit>? = null

    // Declared before init so the list receives an initialized controller
    private val controller = object : EpoxyController(){
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            // The !! throws if a build runs before setModels has stored a list.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.setController(controller)
    }

    fun setModels(models: List<EpoxyModel<*>>){
        controller.setModels(models)
    }
}

/*
 * Shows two horizontal Epoxy lists, a one-time list and a daily list, inside one layout.
 * setOnceModels and setDailyModels only store the lists. updateViews then hides the one-time title
 * and list when their models are empty and hands both lists to their controllers, which rebuild.
 * Both lists share one spacing decoration with an inner horizontal value of 10.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DailyOnceListBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.moonovel.app.R
import decoration.ItemSpacingDecoration
import app.reader.model.MissionDaily

class MissionDailyGroup(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        DailyOnceListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false).also {
                addView(it)
            }
        )
    }

    /**
     * buildModels adds the list last given to setModels and asserts it is non-null. setModels
     * stores the list before calling requestModelBuild, so it must run before any build.
     */
    private val onceController = object : EpoxyController() {

        private var currentModels : List<EpoxyModel<*>>? = null

        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }


    /**
     * Same shape as onceController, but it feeds the daily list.
     */
    private val dailyController = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }

    }


    private var onceModels: List<EpoxyModel<*>> = listOf()

    private var dailyModels: List<EpoxyModel<*>> = listOf()

    var dailyListener: ((MissionDaily) -> Unit)? = null

    /**
     * Reading binding here inflates the layout during construction, so both RecyclerViews have
     * their layout manager, decoration and controller before any models arrive.
     */
    init {
        val decoration = ItemSpacingDecoration(ItemSpacingDecoration.Builder().apply {
            innerHorizontal = 10
        })
        binding.onceList.apply {
            setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            addItemDecoration(decoration)
            setController(onceController)
        }
        binding.dailyList.apply {
            setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            addItemDecoration(decoration)
            setController(dailyController)
        }
    }



    fun updateViews() {
        // An empty one-time list hides both its title and its list, and a later non-empty list
        // shows them again.
        binding.onceTitle.visibility = if (onceModels.isNotEmpty()) View.VISIBLE else View.GONE
        binding.onceList.visibility = if (onceModels.isNotEmpty()) View.VISIBLE else View.GONE
        onceController.setModels(onceModels)
        dailyController.setModels(dailyModels)
    }

    /**
     * Only stores the models; nothing is displayed until updateViews runs.
     */
    fun setDailyModels(models: List<EpoxyModel<*>>) {
        dailyModels = models
    }

    fun setOnceModels(models: List<EpoxyModel<*>>) {
        onceModels = models
    }
}

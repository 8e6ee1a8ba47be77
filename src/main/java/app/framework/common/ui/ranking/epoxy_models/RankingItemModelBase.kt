package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R

/**
 * The ranking list's empty item: a plain view from its layout, with nothing to bind.
 */
@EpoxyModelClass(layout = R.layout.empty_ranking)
abstract class RankingItemModelBase : EpoxyModel<View>()

package app.framework.common.ui.home.epoxy_models

import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R

/**
 * The gap after each section of the home feed. It has no attributes; the layout says it all.
 */
@EpoxyModelClass(layout = R.layout.home_space_item)
abstract class HomeSpaceItem : ViewEpoxyModel()

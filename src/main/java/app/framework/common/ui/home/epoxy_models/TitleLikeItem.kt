package app.framework.common.ui.home.epoxy_models

import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R

/**
 * The title above the books the user may also like. It has no attributes; the layout says it all.
 */
@EpoxyModelClass(layout = R.layout.title_like_item)
abstract class TitleLikeItem : ViewEpoxyModel()

/*
 * Base for Epoxy models bound to a plain View.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class ViewEpoxyModel : EpoxyModel<View>()

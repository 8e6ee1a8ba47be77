/*
 * Declares a second abstract Epoxy model base bound to a plain View.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

abstract class BookDetailEpoxyModelB : com.airbnb.epoxy.EpoxyModel<View>()

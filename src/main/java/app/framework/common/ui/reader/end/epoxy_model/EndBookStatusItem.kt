/*
 * A full-width, wrap-height view whose book, listener and lastPageBookInfo are set through Epoxy
 * model props. Its layout is inflated and attached lazily, on first use of binding.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.moonovel.app.R

import app.ui.binding.EndBookStatusLayoutBinding

import app.reader.model.Book
import app.reader.model.LastPageBookInfo

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class EndBookStatusItem(context: Context) : FrameLayout(context) {
  private val binding: EndBookStatusLayoutBinding by lazy {
    val view = LayoutInflater.from(context).inflate(R.layout.end_book_status_layout, this, false)
    addView(view)
    EndBookStatusLayoutBinding.bind(view)
  }

  /**
   * Reading this or lastPageBookInfo before Epoxy sets them throws
   * UninitializedPropertyAccessException.
   */
  @set:ModelProp
  lateinit var book: Book

  @set:ModelProp
  var listener: Function0<Unit>? = null

  @set:ModelProp
  lateinit var lastPageBookInfo: LastPageBookInfo
}

/*
 * Routes a feed click to one of four branches chosen by type, casting target and data to the pair
 * that branch expects; a mismatched pair throws ClassCastException when the view is clicked.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import app.framework.common.ui.home.tag.TagListItem
import app.framework.common.ui.reader.ReaderFragment as WelvaNoFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.reader.model.Book
import app.reader.model.ReadPrompt

class ItemClickListener(
  val type: Int,
  val target: Any,
  val data: Any
) :
    View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> {
        target as BookLikeItem
        data as String
        target.apply {
          // Types 0 and 1 differ only in the cast of target; both pass the data string and the
          // book's sectionId as text.
          tagListener?.invoke(data, book.sectionId.toString())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      1 -> {
        target as TagListItem
        data as String
        target.apply {
          tagListener?.invoke(data, book.sectionId.toString())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      2 -> {
        data as ReadPrompt
        target as WelvaNoFragment
        WelvaNoFragment.showLimitTooltip(target, data, v)
      }
      else -> {
        target as Book
        data as Function0<*>
        // A userId of 0 or below skips the callback, but the click is still tracked.
        if (target.userId > 0) {
          data.invoke()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }
}

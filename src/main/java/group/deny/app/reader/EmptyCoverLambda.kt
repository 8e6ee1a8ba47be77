/*
 * Loads the default cover drawable from the cover item's context on every call.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.moonovel.app.R

internal class EmptyCoverLambda(
  private val coverItem: CoverItem
) : () -> Drawable {

  override fun invoke(): Drawable {
    // The !! throws when getDrawable returns null.
    return ContextCompat.getDrawable(coverItem.context, R.drawable.default_cover)!!
  }

}

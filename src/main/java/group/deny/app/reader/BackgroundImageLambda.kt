/*
 * Builds the default reader cover background drawable from the cover item's context on every call.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.moonovel.app.R

internal class BackgroundImageLambda(
  private val coverItem: CoverItem
) : () -> Drawable {

  override fun invoke(): Drawable {
    // The !! throws NullPointerException if getDrawable returns null.
    return ContextCompat.getDrawable(coverItem.context, R.drawable.reader_cover_bg_default)!!
  }

}

/*
 * Loads the night book cover shader drawable from the cover item's context on each call.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.moonovel.app.R

internal class NightCoverShaderLambda(
  private val coverItem: CoverItem
) : () -> Drawable {

  override fun invoke(): Drawable {
    // The !! throws NullPointerException on a null drawable.
    return ContextCompat.getDrawable(coverItem.context, R.drawable.bg_night_shader_book_cover)!!
  }

}

/*
 * Loads the book cover shader drawable from the cover item's context each time it is invoked.
 */
package group.deny.app.reader

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.moonovel.app.R

internal class CoverShaderLambda(
  private val coverItem: CoverItem
) : () -> Drawable {

  override fun invoke(): Drawable {
    // The !! turns a null drawable into NullPointerException.
    return ContextCompat.getDrawable(coverItem.context, R.drawable.bg_shader_book_cover)!!
  }

}

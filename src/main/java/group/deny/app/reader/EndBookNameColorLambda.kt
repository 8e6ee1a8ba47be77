/*
 * Singleton that returns the color parsed from a fixed hex string.
 */
package group.deny.app.reader

import android.graphics.Color

internal object EndBookNameColorLambda : () -> Int {
  override fun invoke(): Int = Color.parseColor("#333333")
}

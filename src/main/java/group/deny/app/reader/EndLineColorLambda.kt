/*
 * Singleton that returns an ARGB color parsed from a fixed hex string.
 */
package group.deny.app.reader

import android.graphics.Color

internal object EndLineColorLambda : () -> Int {
  override fun invoke(): Int = Color.parseColor("#1a000000")
}

@file:JvmName("DimensionExt")

package app.util

/** Whole pixels for this many density-independent pixels on this screen (3 at density 1.5 is 5). */
val Int.dp: Int
    get() = Math.round(DimensionUtils.dpToPx(toFloat()))

/** Pixels for this many density-independent pixels on this screen. */
fun Float.dpToPx(): Float = DimensionUtils.dpToPx(this)

/** Pixels for this many scaled pixels on this screen. */
fun Float.spToPx(): Float = DimensionUtils.spToPx(this)

/** Pixels for this many density-independent pixels on this screen, unrounded. */
val Float.dp: Float
    get() = DimensionUtils.dpToPx(this)

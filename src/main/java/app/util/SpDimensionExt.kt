package app.util

/** Pixels for this many scale-independent pixels on this screen. */
fun Float.spToPx(): Float = DimensionUtils.spToPx(this)

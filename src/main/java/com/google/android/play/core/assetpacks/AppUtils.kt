package com.google.android.play.core.assetpacks

/**
 * The progression helper that the app's range classes (`range.CharProgression`) call.
 */
object AppUtils {
    /**
     * The last element of the progression from [start] towards [end] by [step]: [end] itself, or
     * the nearest element before it that the step reaches (1..10 by 3 ends at 10, 1..9 by 3 at 7).
     */
    fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }

    private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b

    private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)
}

/*
 * Converts dp and sp sizes to pixels using the system display metrics, and rounds floats to whole
 * numbers.
 */
package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils {
    @Deprecated
    public static int dpToPxInt(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static float dpToPx(float dp) {
        // The result is dp times the display density, e.g. 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** value rounded to the nearest whole number, as a percentage is shown. */
    public static int roundPercent(float value) {
        // Math.round rounds halves upward, so 49.5 gives 50 and -0.5 gives 0.
        return Math.round(value);
    }
}

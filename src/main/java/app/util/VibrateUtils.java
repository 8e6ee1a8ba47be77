/*
 * Gives one short 50 ms vibration, using a one-shot effect at default amplitude on API 26 and up
 * and the plain duration overload before that.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class VibrateUtils {
    @SuppressLint({"MissingPermission"})
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
        // A device without a vibrator service yields null, and nothing happens.
        if (vibrator != null) {
            // Any exception, such as a SecurityException when the VIBRATE permission is missing,
            // is swallowed.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50L);
                }
            } catch (Exception ignored) {
            }
        }
    }
}

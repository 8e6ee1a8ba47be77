/*
 * Helpers for the status bar: reading its height from system resources, making it transparent with
 * content drawn beneath it, and switching its icon style through StatusBarDarkMode.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and the height is then reported as
        // 0.
        if (identifier > 0) {
            return system.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void setTranslucentStatus(Window window) {
        // Clears FLAG_TRANSLUCENT_STATUS so the color set below shows; the layout flags let content
        // lay out under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarDarkMode(Window window, boolean dark) {
        // Delegates to the implementation StatusBarDarkMode chose when it was loaded.
        StatusBarDarkMode.impl.setDarkMode(window, dark);
    }
}

package app.util;

import android.content.res.Resources;
import android.view.Window;

public final class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, so the height is then 0.
        if (identifier > 0) {
            return system.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static void setTranslucentStatus(Window window) {
        // Clears FLAG_TRANSLUCENT_STATUS so the color set below shows; 1024 and 256 let content
        // lay out under the bar.
        window.clearFlags(67108864);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 1024 | 256);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
    }

    public static void setStatusBarDarkMode(Window window, boolean dark) {
        StatusBarDarkMode.impl.setDarkMode(window, dark);
    }
}

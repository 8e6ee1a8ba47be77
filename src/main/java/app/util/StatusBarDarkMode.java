/*
 * Switches the status bar between its two icon styles for a window, hiding how each platform level
 * or vendor ROM does it behind one setDarkMode interface. A static block picks one implementation
 * once, when the class is first loaded, and stores it in impl; StatusBarUtils then calls
 * impl.setDarkMode. API 30 and up use the window's insets controller, and API 23 to 29 toggle a
 * bit in the decor view's system UI visibility. Older devices use reflection on MIUI or Flyme
 * window fields, system UI bits on OPPO, or do nothing.
 */
package app.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.view.InputHelpers;

import java.lang.reflect.Field;

public final class StatusBarDarkMode {
    /**
     * Set only by the static initializer; reassigning it changes the behavior of every later call.
     */
    public static StatusBarDarkModeImpl impl;

    public interface StatusBarDarkModeImpl {
        void setDarkMode(Window window, boolean dark);
    }

    /**
     * Fallback that ignores the call, used when no platform level or ROM branch matches.
     */
    public static class StatusBarDarkModeBase implements StatusBarDarkModeImpl {
        @Override // app.util.StatusBarDarkMode.StatusBarDarkModeImpl
        public void setDarkMode(Window window, boolean dark) {
        }
    }

    public static final class Api23Impl extends StatusBarDarkModeBase {
        @Override // app.util.StatusBarDarkMode.StatusBarDarkModeImpl
        @TargetApi(23)
        public final void setDarkMode(Window window, boolean dark) {
            // Adds the window flag equal to the top bit before changing the visibility bits.
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // -8193 is the bitwise complement of 8192, so dark ORs in that single bit and
            // otherwise ANDs it out, leaving every other visibility bit as it was.
            decorView.setSystemUiVisibility(dark ? systemUiVisibility | 8192 : systemUiVisibility & -8193);
        }
    }

    public static final class Api30Impl extends StatusBarDarkModeBase {
        @Override // app.util.StatusBarDarkMode.StatusBarDarkModeImpl
        @TargetApi(30)
        public final void setDarkMode(Window window, boolean dark) {
            // Can be null, and then neither branch does anything.
            WindowInsetsController insetsController = window.getInsetsController();
            if (dark) {
                if (insetsController != null) {
                    // The mask limits the change to the light-status-bars bit, so other appearance
                    // bits keep their state; the else branch clears it by passing 0 with the same
                    // mask.
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            } else if (insetsController != null) {
                insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }
    }

    public static final class MiuiImpl implements StatusBarDarkModeImpl {
        @Override // app.util.StatusBarDarkMode.StatusBarDarkModeImpl
        public final void setDarkMode(Window window, boolean dark) {
            Class<?> windowClass = window.getClass();
            try {
                Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is ignored.
                int darkFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                Class[] parameterTypes = new Class[2];
                Class<Integer> intType = Integer.TYPE;
                parameterTypes[0] = intType;
                parameterTypes[1] = intType;
                // Calls the window's setExtraFlags(int, int) with the flag or 0 first and the flag
                // itself second; any lookup or invocation failure, such as the class being absent,
                // is printed and the window is left unchanged.
                windowClass.getMethod("setExtraFlags", parameterTypes).invoke(window, Integer.valueOf(dark ? darkFlag : 0), Integer.valueOf(darkFlag));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class MeizuImpl implements StatusBarDarkModeImpl {
        @Override // app.util.StatusBarDarkMode.StatusBarDarkModeImpl
        public final void setDarkMode(Window window, boolean dark) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            try {
                Field darkFlagField = attributes.getClass().getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                darkFlagField.setAccessible(true);
                int darkFlag = darkFlagField.getInt(attributes);
                Field meizuFlagsField = attributes.getClass().getDeclaredField("meizuFlags");
                meizuFlagsField.setAccessible(true);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                // Clears the dark bit first and sets it again only when dark, keeping every other
                // bit; flags 0b101 with dark bit 0b100 and dark false give 0b001.
                int newFlags = meizuFlags & (~darkFlag);
                if (dark) {
                    newFlags |= darkFlag;
                }
                // The field is written only when the value actually changes.
                if (meizuFlags != newFlags) {
                    meizuFlagsField.setInt(attributes, newFlags);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                // Any other failure, errors included, is also only printed.
                t.printStackTrace();
            }
        }
    }

    public static final class OppoImpl implements StatusBarDarkModeImpl {
        @Override // app.util.StatusBarDarkMode.StatusBarDarkModeImpl
        public final void setDarkMode(Window window, boolean dark) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Same top-bit window flag as the API 23 path.
            window.addFlags(Integer.MIN_VALUE);
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (sdkInt >= 23) {
                systemUiVisibility = dark ? systemUiVisibility | 8192 : systemUiVisibility & -8193;
            } else if (sdkInt >= 22) {
                // On API 22, bit 16 is toggled the same way, -17 being its complement; below 22
                // the value is written back unchanged.
                systemUiVisibility = dark ? systemUiVisibility | 16 : systemUiVisibility & -17;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // Platform levels are checked first, so the ROM names are consulted only below API 23.
        if (sdkInt >= 30) {
            impl = new Api30Impl();
        } else if (sdkInt >= 23) {
            impl = new Api23Impl();
        } else if (InputHelpers.romName().equals("MIUI")) {
            impl = new MiuiImpl();
        } else if (InputHelpers.romName().equals("FLYME")) {
            impl = new MeizuImpl();
        } else if (InputHelpers.romName().equals("OPPO")) {
            impl = new OppoImpl();
        } else {
            impl = new StatusBarDarkModeBase();
        }
    }
}

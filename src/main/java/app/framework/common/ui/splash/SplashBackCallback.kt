package app.framework.common.ui.splash

import androidx.activity.OnBackPressedCallback

/**
 * Takes the back key while the splash shows, so that it cannot be left half way; the countdown or
 * a tap moves on.
 */
class SplashBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}

package group.deny.app.reader

import android.content.Context
import androidx.core.view.H5OfflineSettings

/** The application's context for the page drawing, as the application sets it at start. */
object BaseApp {
    val sAppContext: Context get() = H5OfflineSettings.application
}

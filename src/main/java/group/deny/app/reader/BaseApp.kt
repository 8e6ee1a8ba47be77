package group.deny.app.reader

import android.content.Context
import androidx.core.view.n1_2

/** The application's context for the page drawing, as the application sets it at start. */
object BaseApp {
    val sAppContext: Context get() = n1_2.i
}

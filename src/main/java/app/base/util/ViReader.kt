package app.base.util

import preferences.PreferenceHolder

/** The reader's settings as last stored. */
object ViReader {

    /** The line-spacing index the reader stored ("line_index", 3 by default). */
    val mLineSpacing: Int
        get() = PreferenceHolder.mPreferences2.getInt("line_index", 3)
}

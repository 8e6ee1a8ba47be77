package app.framework.common.ui.feedback.user

import android.app.Activity
import android.content.Intent
import app.framework.common.ui.feedback.preview.PreviewActivity

/** The feedback list's name for the image screen, [PreviewActivity]. */
object PhotoActivity {
    /** The intent that opens [urls] at [index]. */
    fun newInstance(activity: Activity, urls: Array<out String?>, index: Int): Intent =
        PreviewActivity.intent(activity, urls.filterNotNull().toTypedArray(), index)
}

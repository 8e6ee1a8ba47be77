package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.moonovel.app.R

/**
 * Holds a [NotifierView] for the screen [mTargetView], to which the caller adds it; the view has the
 * id notifier_container, by which a later notice finds and replaces it.
 */
class Notifier(context: Context) {

    lateinit var mTargetView: ViewGroup

    val notifier = NotifierView(context).apply { id = R.id.notifier_container }

    fun getView(): View = notifier

    /** Takes the notice off the screen. */
    fun dismiss() {
        (notifier.parent as? ViewGroup)?.removeView(notifier)
    }
}

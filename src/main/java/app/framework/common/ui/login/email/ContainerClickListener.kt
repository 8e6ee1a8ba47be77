package app.framework.common.ui.login.email

import android.view.View

/**
 * Takes the clicks on the screen's empty area, so that they do not reach the screen underneath
 * (the email screens are added over the activity's content).
 */
class ContainerClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}

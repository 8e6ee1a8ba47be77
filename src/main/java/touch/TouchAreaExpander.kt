package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import app.util.dp

/**
 * Run once [view] is laid out: lets touches up to 12 dp around it, inside [parent], reach it, so a
 * small check box is easy to tap.
 */
class TouchAreaExpander(private val parent: ViewGroup, private val view: View) : Runnable {
    override fun run() {
        val area = Rect()
        view.getHitRect(area)
        val extra = 12.dp
        area.inset(-extra, -extra)
        parent.touchDelegate = TouchDelegate(area, view)
    }
}

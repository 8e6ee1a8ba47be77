package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * The touch delegate a parent starts with for its small check box; until TouchAreaExpander has
 * measured the box it covers nothing.
 */
class CheckBoxTouchDelegate(checkBox: View) : TouchDelegate(Rect(), checkBox)

/*
 * Writes a fixed prompt string into a layer's tooltips_limit_time TextView, looking the view up
 * once and keeping it in a SparseArray keyed by id. If the view is not found, null is stored and
 * the text is left unset.
 */
package app.framework.common.ui.reader

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.moonovel.app.R
import per.goweii.anylayer.d_2

class TooltipTextBinder(val prompt: String) : d_2.b_2 {
    override fun a(layer: d_2) {
        // The layer caches looked-up child views by id
        if (layer.e == null) {
            layer.e = SparseArray()
        }
        val view: View?
        if (layer.e.indexOfKey(R.id.tooltips_limit_time) < 0) {
            view = layer.b.a().findViewById(R.id.tooltips_limit_time)
            layer.e.put(R.id.tooltips_limit_time, view)
        } else {
            view = layer.e.get(R.id.tooltips_limit_time)
        }
        (view as TextView?)?.text = prompt
    }
}

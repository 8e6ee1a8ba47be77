package ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Remembers which string resource each inflated TextView shows (its android:text), so that after
 * a change of configuration (the app's language) [applyTo] can set the texts again from the new
 * resources without recreating the screen.
 */
class ViewInflater {

    private val textIds = WeakHashMap<TextView, Int>()

    /** Puts the inflater in front of [activity]'s; call before its super.onCreate. */
    fun installOn(activity: AppCompatActivity) {
        val inflater = LayoutInflater.from(activity)
        if (inflater.factory2 != null) return
        val activityRef = WeakReference(activity)
        LayoutInflaterCompat.setFactory2(inflater, object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                val view = activityRef.get()?.delegate?.createView(parent, name, context, attrs)
                if (view is TextView) remember(view, attrs)
                return view
            }

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        })
    }

    private fun remember(view: TextView, attrs: AttributeSet) {
        val textId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0)
        if (textId != 0) textIds[view] = textId
    }

    /** Sets every remembered text under [root] again from [context]'s resources. */
    fun applyTo(context: Context, root: View) {
        for ((view, textId) in textIds.entries.toList()) {
            if (isInside(view, root)) view.text = context.getString(textId)
        }
    }

    private fun isInside(view: View, root: View): Boolean {
        var current: Any? = view
        while (current is View) {
            if (current === root) return true
            current = current.parent
        }
        return false
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}

package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Holds the view binding of a [ViewBindingEpoxyModelWithHolder]. The binding class is the model's
 * type argument; its static `bind(View)` is found by reflection and run once per item view.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {

    lateinit var viewBinding: ViewBinding
        private set

    override fun bindView(itemView: View) {
        viewBinding = getBindMethodFrom(epoxyModelClass).invoke(null, itemView) as ViewBinding
    }

    private companion object {
        /** Cached per binding class, as every model of a type looks up the same method. */
        val bindMethods = HashMap<Class<*>, Method>()

        fun getBindMethodFrom(modelClass: Class<*>): Method {
            val bindingClass = bindingClassOf(modelClass)
            return synchronized(bindMethods) {
                bindMethods.getOrPut(bindingClass) {
                    bindingClass.getDeclaredMethod("bind", View::class.java)
                }
            }
        }

        /** Walks up from the model class to the type argument of [ViewBindingEpoxyModelWithHolder]. */
        fun bindingClassOf(modelClass: Class<*>): Class<*> {
            var current: Class<*>? = modelClass
            while (current != null) {
                val type = current.genericSuperclass
                if (type is ParameterizedType && type.rawType == ViewBindingEpoxyModelWithHolder::class.java) {
                    return type.actualTypeArguments[0] as Class<*>
                }
                current = current.superclass
            }
            throw IllegalStateException("No view binding type found for ${modelClass.name}")
        }
    }
}

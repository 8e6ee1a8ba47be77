package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

class ProfileConsumer(
    private val target: Any,
    private val id: Int
) : Consumer<Any> {

    // id 0 dismisses the fragment's upload dialog; any other id forwards to the wrapped function
    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any) {
        when (id) {
            0 -> {
                // The target must be a ProfileFragment for id 0 and a Function1 for any other id,
                // or the cast throws ClassCastException.
                val fragment = target as ProfileFragment
                fragment.uploadDialog.dismiss()
            }
            else -> (target as Function1<Any?, Any?>).invoke(o)
        }
    }

}

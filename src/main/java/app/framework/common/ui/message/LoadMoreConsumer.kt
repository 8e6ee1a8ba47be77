package app.framework.common.ui.message

import io.reactivex.functions.Consumer

// mode 0 passes the value through the fragment's subscribe helper, any other mode calls the handler directly
class LoadMoreConsumer<T : Any>(private val handler: (T) -> Unit, private val mode: Int) : Consumer<T> {

    override fun accept(t: T) {
        when (mode) {
            0 -> NotificationFragmentEnsureSubscribe2.accept(handler, t)
            else -> handler.invoke(t)
        }
    }

}

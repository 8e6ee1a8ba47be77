package app.framework.common.ui.message

/**
 * The fragment's subscribe helper that mode 0 of the message consumers goes through: it hands the
 * value on to the handler.
 */
object NotificationFragmentEnsureSubscribe2 {

    fun <T : Any> accept(handler: (T) -> Unit, t: T) {
        handler.invoke(t)
    }
}

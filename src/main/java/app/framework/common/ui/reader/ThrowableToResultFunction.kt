/*
 * Maps an error to an error Resource; the cast throws if the value is not a Throwable.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Function
import app.reader.model.MessageResult
import result.Resource
class ThrowableToResultFunction : Function<Any, Resource<MessageResult>> {

    override fun apply(t: Any): Resource<MessageResult> {
        return Resource.error(t as Throwable)
    }
}

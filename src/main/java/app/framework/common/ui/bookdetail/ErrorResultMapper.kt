package app.framework.common.ui.bookdetail

import io.reactivex.functions.Function
import result.Resource

/**
 * Turns a failed request into an error [Resource] with the backend's code and description, so the
 * stream ends with a result instead of an error; [kind] names the call site.
 */
class ErrorResultMapper<T>(@JvmField val kind: Int) : Function<Throwable, Resource<T>> {
    override fun apply(t: Throwable): Resource<T> = Resource.error(t)
}

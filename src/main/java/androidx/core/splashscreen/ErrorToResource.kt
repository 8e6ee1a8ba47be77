package androidx.core.splashscreen

import io.reactivex.functions.Function
import result.Resource

/**
 * R8's merged lambda class: [kind] tells its call sites apart. The only one in the tree (6, the
 * search's filter request) turns a failure into an error [Resource].
 */
class ErrorToResource<T>(val kind: Int) : Function<Throwable, Resource<T>> {
    override fun apply(error: Throwable): Resource<T> = Resource.error(error)
}

package result

import com.elritix.common.transform.ExceptionTransform

/**
 * A result for a screen: its [state] and the [data], which only a success carries.
 */
data class Resource<T>(
    val state: ResourceState,
    val data: T?
) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(ResourceState.Success, data)

        /** The failure is resolved to the backend's code and description first. */
        fun <T> error(throwable: Throwable): Resource<T> {
            val error = ExceptionTransform.resolveError(throwable)
            return Resource(ResourceState.Error(error.code, error.desc), null)
        }

        fun <T> loading2(data: T?): Resource<T> = Resource(ResourceState.Loading2, data)

        fun <T> empty(): Resource<T> = Resource(ResourceState.Empty, null)
    }
}

package result

/**
 * The state that a [Resource] is in. Not sealed: screens match only the states they handle.
 */
abstract class ResourceState {

    object Success : ResourceState()

    object Loading : ResourceState()

    object Loading2 : ResourceState()

    object Empty : ResourceState()

    /** The last page has been loaded. */
    object Complete : ResourceState()

    /** A failure, with the backend's error code and description. */
    class Error(val code: Int, val message: String) : ResourceState()
}

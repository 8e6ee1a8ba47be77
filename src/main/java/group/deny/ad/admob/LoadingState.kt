package group.deny.ad.admob

/**
 * Where the load of an ad stands. NONE is the state of a page before anything was requested.
 */
enum class LoadingState {
    NONE,
    LOADING,
    LOADED,
    FAILED
}

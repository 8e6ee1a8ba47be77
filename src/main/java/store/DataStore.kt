package store

/** A module's two sources: the backend [service] and the local [dao]. */
open class DataStore<S, D>(val service: S, val dao: D)

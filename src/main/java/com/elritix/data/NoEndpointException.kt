package com.elritix.data

/** A request the app makes for which the backend's endpoints hold no call. */
class NoEndpointException(what: String) : UnsupportedOperationException("The backend has no $what endpoint")

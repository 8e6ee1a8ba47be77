package com.elritix.data

/** A list read from the database, handed on as one value. */
class ListResult<T>(val items: List<T>) : List<T> by items

package com.elritix.data

/** The search repository under the name the search mappers and handlers of this package use. */
typealias SearchDataRepository = com.elritix.data.search.SearchDataRepository

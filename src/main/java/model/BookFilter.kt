package model

/** The search filter's options under the name the search result pieces use. */
typealias BookFilter = app.reader.model.SearchFilter

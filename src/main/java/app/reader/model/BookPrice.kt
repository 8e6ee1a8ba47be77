package app.reader.model

/**
 * No caller reads a member of it yet, so it has none.
 */
class BookPrice

package app.reader.model

/**
 * A book's price as the book interface returns it; no caller reads its fields yet.
 */
class BookPrice

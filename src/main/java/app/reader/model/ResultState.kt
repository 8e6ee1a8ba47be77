package app.reader.model

/**
 * No caller reads a member of it or builds one yet, so it has none; callers only cast to
 * ResultState<*>.
 */
class ResultState<T>

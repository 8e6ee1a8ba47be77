/*
 * Holds a mutable map from string keys to ActQuickItem entries.
 */
package app.reader.model

data class ActQuickMap(
        val collection: MutableMap<String, ActQuickItem> = mutableMapOf()
)

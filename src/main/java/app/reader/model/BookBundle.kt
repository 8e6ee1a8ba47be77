/*
 * Groups an optional AdminReply with an optional BookExtra; as a plain class, equality is by
 * identity.
 */
package app.reader.model

class BookBundle(
    val info: AdminReply?,
    val extra: BookExtra?,
)

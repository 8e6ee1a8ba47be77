package app.reader.model

/**
 * redId defaults to -1 when omitted; the other three fields have no default.
 */
data class Privilege(val redId: Int = -1, val imageUrl: String, val name: String, val intro: String)

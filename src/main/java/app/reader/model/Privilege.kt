package app.reader.model

/**
 * redId defaults to -1 when omitted; the other three fields have no default.
 */
data class Privilege(val redId: Int = -1, val imageUrl: String, val name: String, val intro: String)
{
    /** A privilege that names no red dot, as the discount offers list theirs. */
    constructor(imageUrl: String, name: String, intro: String) : this(-1, imageUrl, name, intro)
}

package ndl

/**
 * The deep link a new install came from. Its "ndl_" query parameters carry the attribution
 * ("ndl_pid" is the media source).
 */
data class NdlData(val url: String)

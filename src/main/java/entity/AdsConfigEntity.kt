package entity

/**
 * The ad configs of the user, keyed by placement.
 */
data class AdsConfigEntity(
    val configs: Map<String, AdConfigData>
)

package group.deny.attribution.core.repository

import androidx.appcompat.widget.AttributionStore

/**
 * The attribution data source AttributionManager is given (attributeService), over the app's
 * attribution store.
 */
class AttributionRepository(private val store: AttributionStore)

/*
 * Maps network navigation items one to one into app StoreNavigation objects. Each field is copied,
 * and every item gets the sect given to the constructor rather than a value from the model.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import app.reader.model.StoreNavigation

internal class StoreNavigationMapper(
    private val sect: Int
) : (List<StoreNavigationModel>) -> List<StoreNavigation> {
    override fun invoke(navigation: List<StoreNavigationModel>): List<StoreNavigation> {
        return navigation.map {
            StoreNavigation(
                id = it.id,
                name = it.name,
                cover = it.cover,
                url = it.url,
                sect = sect,
                type = it.type
            )
        }
    }
}

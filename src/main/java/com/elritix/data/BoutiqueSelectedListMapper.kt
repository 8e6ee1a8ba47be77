/*
 * Maps each SelectedModel through toBoutiqueItem; the result keeps the input's order and length,
 * empty included.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedModel
import mapper.toBoutiqueItem
import model.BoutiqueItem

private object BoutiqueSelectedListMapper : (List<SelectedModel>) -> List<BoutiqueItem> {
    override fun invoke(it: List<SelectedModel>): List<BoutiqueItem> {
        return it.map { it.toBoutiqueItem() }
    }
}

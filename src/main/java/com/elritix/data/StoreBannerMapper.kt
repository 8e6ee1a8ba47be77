/*
 * Maps each network banner to an app Banner field by field, keeping order and size. An empty input
 * gives an empty output.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import app.reader.model.Banner

internal class StoreBannerMapper : (List<BannerModel>) -> List<Banner> {
    override fun invoke(banner: List<BannerModel>): List<Banner> {
        return banner.map {
            Banner(
                bannerId = it.bannerId,
                cover = it.cover,
                type = it.type,
                bookId = it.bookId,
                url = it.url,
                desc = it.desc,
                popPosition = it.popPosition
            )
        }
    }
}

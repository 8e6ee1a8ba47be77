/*
 * Passes a list response only when its total is above zero; zero fails.
 */
package app.framework.common.ui.home

import app.reader.model.ActListResponse

internal object BannerShowFilter : (ActListResponse) -> Boolean {
    override fun invoke(it: ActListResponse): Boolean {
        return it.total > 0
    }
}

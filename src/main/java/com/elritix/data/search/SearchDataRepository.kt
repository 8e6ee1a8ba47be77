package com.elritix.data.search

import com.google.android.play.core.assetpacks.SearchStore

/**
 * Search, tag and genre book lists and hot words over [store]. The backend paths of these lists
 * are not known, so no call is written yet.
 */
class SearchDataRepository(val store: SearchStore)

package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One click listener standing in for several small click callbacks; [type] tells which one, and
 * [target] and [data] are what it was created with. Type 2 is a word of the search history:
 * [data] is the whole word, which is handed to the search as its keyword.
 */
class RankingClickListener(
    val type: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                target as SearchHintFragment
                val keyword = data as String
                q6.EventBus.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.moonovel.app.R
import app.ui.binding.RankingSelectBinding
import app.reader.model.RankingTitle

/**
 * The head of a ranking list: its title on the left and, on the right, the subtitle that opens
 * the choice of ranking. rankingTitle must be set before afterPropsSet.
 */
class BookRankingTitleItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated and attached once, on first access (the first afterPropsSet), not in the
     * constructor.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_select, this, false)
        addView(view)
        RankingSelectBinding.bind(view)
    }

    lateinit var rankingTitle: RankingTitle

    /** Gets the clicked view when the right-hand choice is clicked. */
    var listener: ((View) -> Unit)? = null

    fun afterPropsSet() {
        binding.rankingSelectTitle.text = rankingTitle.title
        binding.rankingRightSelect.text = rankingTitle.subtitle
        binding.rankingRightLayout.setOnClickListener { handleViewClick(this, it) }
    }

    companion object {
        /** Passes a click on the right-hand choice to the item's listener, if any. */
        @JvmStatic
        fun handleViewClick(item: BookRankingTitleItem, view: View) {
            item.listener?.invoke(view)
        }
    }
}

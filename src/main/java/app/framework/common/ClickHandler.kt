/*
 * Click listener whose kind selects between two behaviours. Kind 0 handles a button in an action
 * dialog: value1 is the dialog type, value2 is the page name, and the exit types leave the page.
 * Any other kind handles a tap in the ranking popup list: value1 is the popup's LinearLayout,
 * value2 is the list of options, and the tapped row becomes the selected ranking. Both paths
 * report the click to SensorsDataAutoTrackHelper afterwards.
 */
package app.framework.common

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.view.actiondialog.FragmentRouteNames
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.reader.model.RankingTitle

class ClickHandler(
    private val value1: Any?,
    private val value2: Any?,
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if a kind 0 listener was built with values
                // of other types.
                val type = value1 as String
                val page = value2 as String
                val delegateFragment = this.fragment as ActionDialogDelegateFragment
                when (type) {
                    "exit", "exit_from_vip", "exit_from_free" -> {
                        // A tab page goes through the activity's onBackPressed rather than being
                        // closed outright; any other page is finished directly.
                        if (page in FragmentRouteNames.tabNames) {
                            delegateFragment.requireActivity().onBackPressed()
                        } else {
                            delegateFragment.requireActivity().finish()
                        }
                    }

                    "enter", "exit_from_unlock" -> {
                        // Nothing to do
                    }

                    else -> {
                        // Nothing to do
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                val popListView: LinearLayout = value1 as LinearLayout
                val list: List<RankingSelect> = value2 as List<RankingSelect>
                val clickFragment = this.fragment as RankingFragment
                clickFragment.let {
                    // Every row is visited so that all rows are recoloured, not just the tapped
                    // one.
                    popListView.children.forEachIndexed { i, element ->
                        val holder = element as TextView
                        if (view == holder) {
                            // A tapped row whose index is past the end of list changes no
                            // selection but is still coloured as selected. For example, with three
                            // options, tapping the second row sets selectedIndex to 1 and the
                            // title shows list[1].rankTitle.
                            if (i < list.size) {
                                clickFragment.selectedIndex = i
                                // The title combines the current tab's rankTypeTitle with the
                                // chosen rankTitle; with a single option the second part is empty.
                                clickFragment.mController.setRightTitleView(
                                    RankingTitle(
                                        (clickFragment.getTabAdapter().data[clickFragment.currentTab] as RankingTab).rankTypeTitle,
                                        if (list.size > 1) list[clickFragment.selectedIndex].rankTitle else "",
                                        4
                                    )
                                )
                                clickFragment.updateSelection(1)
                            }
                        }
                        holder.setTextColor(
                            if (view == holder) {
                                ContextCompat.getColor(
                                    clickFragment.requireContext(),
                                    R.color.color_rank_tab_select_text
                                )
                            } else {
                                ContextCompat.getColor(
                                    clickFragment.requireContext(),
                                    R.color.color_rank_pop_normal_text
                                )
                            }
                        )
                        clickFragment.mPopWindow.show()
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

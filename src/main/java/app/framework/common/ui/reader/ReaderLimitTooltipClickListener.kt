/*
 * On a click, builds a popup anchored to the limitTime view that shows the ReadPrompt text, then
 * reports the click. It sets the popup's placement and layout, and registers a TooltipTextBinder
 * that holds the prompt. Unless viewManager.b() reports true, it then mounts the popup by hand: it
 * finds or creates a LayerLayout inside the FrameLayout from popup.d().c and a POPUP LevelLayout
 * inside that. Finally it inflates the popup view and adds it as the child of that level, with
 * focus and key handling.
 */
package app.framework.common.ui.reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ReaderViewBinding
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.reader.model.ReadPrompt
import per.goweii.anylayer.Align
import per.goweii.anylayer.DecorLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.e_2
import per.goweii.anylayer.f_2
import java.util.ArrayList

class ReaderLimitTooltipClickListener(
    private val fragment: ReaderFragment,
    private val bookFreeInfo: ReadPrompt
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = fragment
        val bookFreeInfo = bookFreeInfo
        val binding = fragment.binding as ReaderViewBinding
        val popup = e_2(binding.limitTime)
        // The popup goes below the anchor with right edges aligned, set through the Align values
        // on the object returned by popup.l().
        popup.l().n = Align.Direction.VERTICAL
        popup.l().o = Align.Horizontal.ALIGN_RIGHT
        popup.l().p = Align.Vertical.BELOW
        val config = popup.l()
        config.m = false
        popup.l().c = R.layout.layout_reader_popup_limit_tooltip
        popup.l().b = DialogLayer.AnimStyle.ALPHA
        // The binder holds the prompt text and is queued in popup.c's list, which is created on
        // first use with room for one entry.
        val tooltipBinder = TooltipTextBinder(bookFreeInfo.prompt)
        val listenerHolder = popup.c
        if (listenerHolder.a == null) {
            listenerHolder.a = ArrayList(1)
        }
        listenerHolder.a.add(tooltipBinder)

        // Attaches the popup to the decor's popup level and shows it
        val viewManager = popup.a
        if (!viewManager.b()) {
            popup.f = true
            var layerLayout = popup.i()
            if (layerLayout == null) {
                // The new LayerLayout fills the FrameLayout, since -1 is MATCH_PARENT. It is added
                // as the last child, so it is drawn above the existing children.
                val activityContent: FrameLayout = popup.d().c
                layerLayout = DecorLayer.LayerLayout(activityContent.context)
                layerLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                activityContent.addView(layerLayout, activityContent.childCount)
            }

            // Find the popup level layout, or the index to insert a new one at
            val childCount = layerLayout.childCount
            val popupLevel = DecorLayer.Level.POPUP
            var index = 0
            var lastIndex = -1
            var levelLayout: DecorLayer.LevelLayout? = null
            // Children that are not LevelLayouts are stepped over. The loop stops at an existing
            // POPUP layout, which is reused, or at the first LevelLayout whose level() is below
            // POPUP's, so that a new one goes just before it. Example: with level() values above
            // and below POPUP at indexes 0 and 1, lastIndex ends at 0 and the new layout is
            // inserted at 1. An empty layout gives lastIndex -1 and insertion at 0.
            while (index < childCount) {
                val child = layerLayout.getChildAt(index)
                if (child is DecorLayer.LevelLayout) {
                    if (popupLevel == child.level) {
                        levelLayout = child
                        break
                    }
                    if (popupLevel.level() > child.level.level()) {
                        lastIndex = index - 1
                        break
                    }
                }
                lastIndex = index
                index++
            }
            if (levelLayout == null) {
                levelLayout = DecorLayer.LevelLayout(layerLayout.context, DecorLayer.Level.POPUP)
                levelLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                layerLayout.addView(levelLayout, lastIndex + 1)
            }
            popup.d().a = levelLayout
            val viewHolder = popup.b
            viewHolder.a = levelLayout
            val decorViewHolder = viewHolder as DecorLayer.c_2
            viewHolder.b(popup.x(LayoutInflater.from(decorViewHolder.c().context), decorViewHolder.c()))
            viewManager.a = decorViewHolder.c()
            viewManager.b = viewHolder.a()
            viewManager.h = popup
            f_2.b(viewManager.a, "\u5fc5\u987b\u8bbe\u7f6eparent")
            f_2.b(viewManager.b, "\u5fc5\u987b\u8bbe\u7f6echild")
            // Android's addView throws if the child already has a parent, so the child is first
            // removed from any other parent.
            val parent = viewManager.b.parent as ViewGroup?
            if (parent != null && parent !== viewManager.a) {
                parent.removeView(viewManager.b)
            }
            if (!viewManager.b()) {
                // viewManager.h was set to popup just above, so this branch runs. The child takes
                // focus, and a global focus listener and a key listener are attached to it and
                // kept in viewManager.d and viewManager.c.
                if (viewManager.h != null) {
                    viewManager.b.isFocusable = true
                    viewManager.b.isFocusableInTouchMode = true
                    viewManager.b.requestFocus()
                    viewManager.e = viewManager.b
                    viewManager.d = viewManager.a_2()
                    viewManager.e.viewTreeObserver.addOnGlobalFocusChangeListener(viewManager.d)
                    val keyListener = viewManager.b_2()
                    viewManager.c = keyListener
                    viewManager.e.setOnKeyListener(keyListener)
                }
                // The pre-draw listener is registered before addView, so it is already in place
                // when the added child is first drawn.
                viewManager.b.viewTreeObserver.addOnPreDrawListener(viewManager.c_2())
                viewManager.a.addView(viewManager.b)
                val layerListener = viewManager.f
                if (layerListener != null) {
                    layerListener.b()
                }
            }
        }
        // The click is tracked whether or not the popup was mounted on this call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

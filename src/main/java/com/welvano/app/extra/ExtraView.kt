/*
 * A FrameLayout that holds callback slots assigned by its owner. It can also block touch delivery
 * to itself and its children.
 */
package com.welvano.app.extra

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

import page.PageLayout

class ExtraView(context: Context) : FrameLayout(context) {

    var refreshExtraData: ((Any) -> Unit)? = null

    var onShowPause: (() -> Unit)? = null

    var onShowResume: (() -> Unit)? = null

    var onRecycle: (() -> Unit)? = null

    var onReDraw: ((PageLayout) -> Unit)? = null

    var dispatch = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When dispatch is false, the event is reported as unhandled and never reaches any child.
        return if (dispatch) super.dispatchTouchEvent(ev) else dispatch
    }
}

package com.welvano.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The second reader's page area (reader_drawer's `reader_page_view`). The reader_group screen that
 * drives it is not in the build yet; what it calls on this view comes with it.
 */
class ReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

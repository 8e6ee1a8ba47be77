package app.framework.common.ui.library.dialog

import androidx.recyclerview.widget.RecyclerView

/** The scroll listener of the recommend dialog's book row; it holds nothing of the dialog. */
class OnRecyclerScrollListener : RecyclerView.OnScrollListener()

/*
 * A loading dialog shown while the share image downloads; it inflates its own layout and sizes its
 * window once started.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.moonovel.app.R

class ShareLoadingDialog(
    context: Context,
) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dia_share_loading)
    }

    override fun onStart() {
        super.onStart()
        // The width is 57% of the screen width. For example, 1080 px gives 615.6, which is
        // truncated to 615 px.
        val width =
            (context.resources.displayMetrics.widthPixels * 0.57f).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/*
 * Forwards taps on the reader view to the fragment, which toggles its bars.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.view.ReaderView

class ReaderClickListener(val f: WelvaNoFragment) : ReaderView.ClickListener {
    override fun onClick() = f.toggleBars()
}

/*
 * Returns a new list of four placement keys on each call, so a caller that changes it affects no
 * other caller.
 */
package app.framework.common.ui.reader_group

object MAdsFragmentPlacements : () -> java.util.ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf("reader_bottom", "chapter_end", "plug_screen", "reader_fullscreen_native")
    }
}

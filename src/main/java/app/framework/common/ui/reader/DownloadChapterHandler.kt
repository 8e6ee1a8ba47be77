/*
 * Runs the chapter download action only through checkLoginOrRun, passing 666 as its first
 * argument.
 */
package app.framework.common.ui.reader

import app.framework.common.checkLoginOrRun

internal class DownloadChapterHandler(private val fragment: ReaderFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.checkLoginOrRun(666, action = DownloadChapterAction(fragment))
    }
}

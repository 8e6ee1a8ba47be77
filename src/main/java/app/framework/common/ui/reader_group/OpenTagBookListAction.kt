/*
 * Opens the tag book list screen for the given tag name, passing null as the third start argument.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.home.tag.TagBookListActivity

internal class OpenTagBookListAction(private val fragment: WelvaNoFragment) : (String, String) -> Unit {
    override fun invoke(name: String, sectionId: String) {
        TagBookListActivity.start(fragment.requireContext(), name, null)
    }
}

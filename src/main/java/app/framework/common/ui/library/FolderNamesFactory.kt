/*
 * Returns a new, empty mutable set of strings each time it is invoked.
 */
package app.framework.common.ui.library


object FolderNamesFactory : Function0<MutableSet<String>> {
    override fun invoke(): MutableSet<String> {
        return mutableSetOf()
    }
}

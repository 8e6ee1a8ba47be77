package app.framework.common.ui.library

import functional.Function0

object FolderNamesFactory : Function0<MutableSet<String>> {
    override fun invoke(): MutableSet<String> {
        // Every call returns a new empty set, so callers never share one.
        return mutableSetOf()
    }
}

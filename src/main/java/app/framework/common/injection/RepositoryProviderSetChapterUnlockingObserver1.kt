/*
 * Adapts a function on a String–ChapterContent pair into a function object that passes each pair
 * through unchanged.
 */
package app.framework.common.injection

import app.reader.model.ChapterContent

private class RepositoryProviderSetChapterUnlockingObserver1(private val action: (Pair<String, ChapterContent>) -> Unit) :
    (Pair<String, ChapterContent>) -> Unit {

    override fun invoke(pair: Pair<String, ChapterContent>) {
        action(pair)
    }
}

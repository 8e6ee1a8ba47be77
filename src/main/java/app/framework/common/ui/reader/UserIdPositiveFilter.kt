/*
 * Ignores its Int argument and passes only while the current user id is positive.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider

object UserIdPositiveFilter : Function1<Int, Boolean> {
    override fun invoke(it: Int): Boolean = RepositoryProvider.getUserId() > 0
}

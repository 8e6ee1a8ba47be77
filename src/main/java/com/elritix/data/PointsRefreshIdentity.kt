/*
 * Returns the given Boolean as is: false in, false out.
 */
package com.elritix.data

private object PointsRefreshIdentity : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}

/*
 * Passes its Boolean argument through unchanged, so true stays true.
 */
package com.elritix.data

private object BalanceRefreshIdentity : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}

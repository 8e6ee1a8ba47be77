/*
 * Returns true only when coreStore.sessionId is above zero.
 */
package com.elritix.data

private class BalanceRefreshCondition(
    private val coreStore: CoreStore
) : () -> Boolean {
    override fun invoke(): Boolean {
        return coreStore.sessionId > 0
    }
}

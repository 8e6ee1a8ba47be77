/*
 * True only while coreStore.sessionId is above zero, false at zero.
 */
package com.elritix.data

private class PointsRefreshCondition(
    private val coreStore: CoreStore
) : () -> Boolean {
    override fun invoke(): Boolean {
        return coreStore.sessionId > 0
    }
}

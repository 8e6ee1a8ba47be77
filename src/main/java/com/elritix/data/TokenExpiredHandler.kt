/*
 * Ignores the MessageResult it receives and calls coreStore.logout on each invocation.
 */
package com.elritix.data

import app.reader.model.MessageResult

private class TokenExpiredHandler(
    private val coreStore: CoreStore
) : (MessageResult) -> Unit {
    override fun invoke(it: MessageResult) {
        coreStore.logout()
    }
}

/*
 * Handler for a MessageResult that takes no action on it.
 */
package app.framework.common.ui.library

import app.reader.model.MessageResult

private object MarkUnlikeSubscriber : (MessageResult) -> Unit {
    override fun invoke(result: MessageResult) {
    }
}

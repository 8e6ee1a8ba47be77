/*
 * Singleton supplier that returns a new, empty, mutable ArrayList of comments on each call.
 */
package app.framework.common.ui.bookdetail

import entity.Comment

object EmptyCommentListFactory : () -> List<Comment> {
	override fun invoke(): List<Comment> = ArrayList()
}

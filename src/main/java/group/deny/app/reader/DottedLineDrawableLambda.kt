/*
 * Stateless singleton factory that returns a new DottedLineDrawable on every call.
 */
package group.deny.app.reader

import app.framework.common.ui.reader.drawable.DottedLineDrawable

internal object DottedLineDrawableLambda : () -> DottedLineDrawable {

  override fun invoke(): DottedLineDrawable {
    return DottedLineDrawable()
  }

}

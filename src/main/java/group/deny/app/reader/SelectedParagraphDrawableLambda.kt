/*
 * Stateless singleton factory that returns a new SelectedParagraphDrawable each time it is
 * invoked.
 */
package group.deny.app.reader

import drawable.SelectedParagraphDrawable

internal object SelectedParagraphDrawableLambda : () -> SelectedParagraphDrawable {

  override fun invoke(): SelectedParagraphDrawable {
    return SelectedParagraphDrawable()
  }

}

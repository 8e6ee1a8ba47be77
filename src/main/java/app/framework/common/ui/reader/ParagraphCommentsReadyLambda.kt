/*
 * Forwards the paragraph comment data, an Int paired with a map of String keys to Int values, to
 * the fragment's updateParagraphComments.
 */
package app.framework.common.ui.reader

internal class ParagraphCommentsReadyLambda(private val fragment: ReaderFragment) : (Pair<Int, Map<String, Int>>) -> Unit {

  override fun invoke(data: Pair<Int, Map<String, Int>>) {
    this.fragment.updateParagraphComments(data)
  }
}

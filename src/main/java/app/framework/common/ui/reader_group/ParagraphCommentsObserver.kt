/*
 * Forwards each pair, an Int with a String-to-Int map, unchanged to
 * fragment.updateParagraphComments.
 */
package app.framework.common.ui.reader_group

class ParagraphCommentsObserver(private val fragment: WelvaNoFragment) :
  (Pair<Int, Map<String, Int>>) -> Unit {

  override fun invoke(value: Pair<Int, Map<String, Int>>) =
    fragment.updateParagraphComments(value)
}

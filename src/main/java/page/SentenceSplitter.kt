package page

import model.TextLine
import java.text.BreakIterator

/**
 * Splits text of a script written without spaces between words into paragraphs whose runs are
 * single characters, so that a line may break between any two of them.
 */
object SentenceSplitter {

    fun split(text: String): List<TextLine> =
        PageLayout.paragraphs(text, false, BreakIterator.getCharacterInstance())
}

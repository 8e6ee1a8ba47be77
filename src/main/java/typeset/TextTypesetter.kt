package typeset

import android.text.TextPaint
import model.TextLine

/**
 * Breaks paragraphs into lines that fit a width. A paragraph arrives as one TextLine whose
 * segments are its unbreakable runs (words with their trailing space); the runs are measured with
 * the paint and filled into lines greedily, and a run wider than the whole line is cut by
 * characters.
 */
class TextTypesetter {

    /**
     * Lays out [paragraphs] of [text] into lines at most [width] wide. Each line carries its
     * paragraph's index, counted from the first paragraph; top is left at 0 for the paginator to place.
     */
    fun typeset(text: String, paragraphs: List<TextLine>, paint: TextPaint, width: Float): List<TextLine> {
        val lines = ArrayList<TextLine>()
        for (paragraph in paragraphs) {
            var segments = ArrayList<TextLine.Segment>()
            var lineWidth = 0f
            var lineStart = paragraph.start
            for (run in paragraph.segments) {
                for (piece in fit(text, run, paint, width)) {
                    val pieceWidth = paint.measureText(text, piece.start, piece.start + piece.length)
                    if (segments.isNotEmpty() && lineWidth + pieceWidth > width) {
                        lines.add(line(paragraph.paragraphIndex, lineStart, lineWidth, false, segments))
                        segments = ArrayList()
                        lineWidth = 0f
                        lineStart = piece.start
                    }
                    segments.add(TextLine.Segment(piece.start, piece.length, pieceWidth))
                    lineWidth += pieceWidth
                }
            }
            lines.add(line(paragraph.paragraphIndex, lineStart, lineWidth, true, segments))
        }
        return lines
    }

    /**
     * The page view's comment tap reads a line's paragraph as its lineIndex (the chapter line that
     * it reports and whose lines it collects), and a paragraph's last line carries its comment icon.
     */
    private fun line(
        paragraph: Int, start: Int, width: Float, end: Boolean, segments: List<TextLine.Segment>
    ) = TextLine(paragraph, paragraph, start, 0f, width, end, end, segments)

    /** The run itself when it fits, else the run cut into pieces of as many characters as fit. */
    private fun fit(text: String, run: TextLine.Segment, paint: TextPaint, width: Float): List<TextLine.Segment> {
        val end = run.start + run.length
        if (paint.measureText(text, run.start, end) <= width) return listOf(run)
        val pieces = ArrayList<TextLine.Segment>()
        var start = run.start
        while (start < end) {
            val count = paint.breakText(text, start, end, true, width, null).coerceAtLeast(1)
            pieces.add(TextLine.Segment(start, count, 0f))
            start += count
        }
        return pieces
    }
}

package group.deny.highlight

/**
 * Where a tips view goes beside its highlighted view; one horizontal and one vertical
 * constraint make a placement (`Constraints.TopToBottomOfHighlight + Constraints.EndToEndOfHighlight`).
 */
sealed class Constraints {
    /** The tips view's top edge on the highlight's bottom edge. */
    object TopToBottomOfHighlight : Constraints()

    /** The tips view's bottom edge on the highlight's bottom edge. */
    object BottomToBottomOfHighlight : Constraints()

    /** The tips view's end edge on the highlight's start edge. */
    object EndToStartOfHighlight : Constraints()

    /** The tips view's start edge on the highlight's start edge. */
    object StartToStartOfHighlight : Constraints()

    /** The tips view's end edge on the highlight's end edge. */
    object EndToEndOfHighlight : Constraints()

    operator fun plus(other: Constraints): List<Constraints> = listOf(this, other)
}

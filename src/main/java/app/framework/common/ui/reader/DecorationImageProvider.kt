package app.framework.common.ui.reader

import android.graphics.drawable.Drawable

/**
 * Lazily provides the decoration image of [ChapterEndAdDrawable].
 */
internal class DecorationImageProvider(owner: ChapterEndAdDrawable) : () -> Drawable {

    override fun invoke(): Drawable {
        TODO()
    }
}

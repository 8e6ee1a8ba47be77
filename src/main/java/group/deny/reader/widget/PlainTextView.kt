package group.deny.reader.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** Shows chapter text as plain text, with the line breaking of the book's language. */
class PlainTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** A language tag such as "en"; empty for the device's language. */
    fun setLang(lang: String) {
        textLocale = if (lang.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(lang)
    }
}

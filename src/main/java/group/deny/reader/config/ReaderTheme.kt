package group.deny.reader.config

import android.graphics.Color

/**
 * A page theme of the reader: "theme.1" to "theme.5" by day and "night_theme" (the ids the
 * reader's settings panel offers).
 */
class ReaderTheme private constructor(
    val id: String,
    val backgroundColor: Int,
    val textColor: Int,
    val secondaryColor: Int
) {

    fun isNight(): Boolean = id == NIGHT_THEME_ID

    companion object {

        const val NIGHT_THEME_ID = "night_theme"

        private val themes = listOf(
            ReaderTheme("theme.1", Color.parseColor("#FFEBE1CA"), Color.parseColor("#FF1B1B1B"), Color.parseColor("#FFA3A1A6")),
            ReaderTheme("theme.2", Color.parseColor("#FFEBCD8B"), Color.parseColor("#FF1B1B1B"), Color.parseColor("#FFA3A1A6")),
            ReaderTheme("theme.3", Color.parseColor("#FFECC6D6"), Color.parseColor("#FF1B1B1B"), Color.parseColor("#FFA3A1A6")),
            ReaderTheme("theme.4", Color.parseColor("#FFF7F8FC"), Color.parseColor("#FF1B1B1B"), Color.parseColor("#FFA3A1A6")),
            ReaderTheme("theme.5", Color.parseColor("#FFA5CFA6"), Color.parseColor("#FF1B1B1B"), Color.parseColor("#FFA3A1A6")),
            ReaderTheme(NIGHT_THEME_ID, Color.parseColor("#FF292623"), Color.parseColor("#FFA3A1A6"), Color.parseColor("#4DFFFFFF"))
        )

        /** The theme of [id]; an unknown or empty id gives the first day theme. */
        fun byId(id: String): ReaderTheme = themes.firstOrNull { it.id == id } ?: themes[0]
    }
}

/*
 * Locale helpers: they map any locale to the one the app uses, read the device's system locale and
 * turn a language code into a numeric index.
 */
package group.deny.app.util

import android.content.res.Resources
import android.os.Build

import util.CollectionUtils

import java.util.Locale

object LocaleUtils {

    init {
        // 地区代码列表
        CollectionUtils.newArrayList("CN", "SG", "MY")
    }

    fun normalizeLocale(locale: Locale?): Locale {
        val currentLocale = locale ?: Locale.getDefault()
        val language = currentLocale.language
        val script = currentLocale.script.lowercase(Locale.ROOT)
        val countryCode = currentLocale.country
        // Both branches return Locale.US, so every input, null included, yields Locale.US.
        val newLocale = when (language) {
            "en" -> {
                Locale.US
            }
            else -> {
                Locale.US
            }
        }
        return newLocale
    }

    val systemLocale: Locale
        get() {
            // Resources.getSystem() reflects the device setting, not a per-app locale; from API 24
            // the first entry of the locale list is used.
            val systemLocale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales[0]
                } else {
                    @Suppress("DEPRECATION") Resources.getSystem().configuration.locale
                }
            return systemLocale
        }

    /**
     * 获取语言标志
     */
    fun getLanguageIndex(language: Locale): Int {
        // Indonesian is accepted as id or in, since Java's Locale may report the older code. Any
        // other language throws, so callers must pass a listed one.
        return when (language.language) {
            "zh" -> 1
            "en" -> 7
            "id", "in" -> 11
            "ru" -> 21
            "es" -> 9
            "pt" -> 13
            "th" -> 17
            "tl" -> 23
            else -> throw UnsupportedOperationException("This is not a supported Locale!")
        }
    }
}

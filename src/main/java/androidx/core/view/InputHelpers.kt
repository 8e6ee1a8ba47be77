package androidx.core.view

import android.os.Build
import android.util.Patterns
import java.util.Locale

/*
 * App helpers that the minified build merged into this class. The callers use them under these
 * names: the checks and display forms of the e-mail screens and the ROM of the device.
 */
object InputHelpers {

    /** Whether [email] is an e-mail address. */
    @JvmStatic
    fun isEmail(email: CharSequence): Boolean =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Whether [password] can be set as the account's password: 6 to 20 characters. */
    @JvmStatic
    fun isValidPassword(password: String): Boolean = password.length in 6..20

    /**
     * The account's address in the form the user types it to confirm it (the screens compare the
     * trimmed input with it).
     */
    @JvmStatic
    fun normalizeEmail(email: String): String = email.trim()

    /** The address as the screens show it: the first characters of the name, then "***@domain". */
    @JvmStatic
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        if (at <= 0) return email
        val name = email.substring(0, at)
        val shown = if (name.length <= 2) name.take(1) else name.take(2)
        return shown + "***" + email.substring(at)
    }

    /** The address as the "code sent to" message names it, in the same hidden form as [maskEmail]. */
    @JvmStatic
    fun maskedEmailForMessage(email: String): String = maskEmail(email)

    /** The ROM of the device: "MIUI", "FLYME" or "OPPO", and "" for any other. */
    @JvmStatic
    fun romName(): String {
        val maker = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        return when {
            maker == "xiaomi" -> "MIUI"
            maker == "meizu" || Build.DISPLAY.orEmpty().lowercase(Locale.ROOT).contains("flyme") -> "FLYME"
            maker == "oppo" -> "OPPO"
            else -> ""
        }
    }
}

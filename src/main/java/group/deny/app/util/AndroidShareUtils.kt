/*
 * Opens the system share chooser with a plain-text message built from a title, an optional
 * description and one link, with email-like text removed from the message body.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent

import com.moonovel.app.R

object AndroidShareUtils {
    fun shareText(
        context: Context,
        msgTitle: String,
        msgText: String?,
        msgUrl: String?,
        deepLink: String?
    ) {
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, msgTitle)

        // The subject keeps the raw title; only the body text is filtered.
        val string = removeEmail(msgTitle)

        val description = removeEmail(msgText ?: "")
        val sb = StringBuilder(string)
        // description is never null, so a newline always follows the title. With title A, no text
        // and only msgUrl u, the body is "A\n\nu".
        description?.let {
            sb.append("\n")
            sb.append(it)
        }
        // A non-empty deepLink replaces msgUrl; the URL is used only when deepLink is null or
        // empty.
        if (deepLink?.isNotEmpty() == true) {
            //android 的scheme跳转
            sb.append("\n")
            sb.append(deepLink)
        } else msgUrl?.let {
            sb.append("\n")
            sb.append(it)
        }
        val result = sb.toString()
        shareIntent.putExtra(Intent.EXTRA_TEXT, result)
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)))
    }

    /**
     * 去除文字中的邮箱地址
     */
    private fun removeEmail(text: String): String {
        val res = Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
            .replace(text) { "" }
        return res
    }
}

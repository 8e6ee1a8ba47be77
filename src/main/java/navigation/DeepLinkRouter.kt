/*
 * Opens app links. Web links go to an in-app web screen or an outside browser. Links in the app's
 * own scheme are checked against the route table and re-sent as a navigation intent inside the
 * app's package. openUrl tags a link with source_page and source_book_id, then hands it to
 * openUri; a false result means the link was refused, which callers use to send the user to login.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.web.ExternalWebActivity
import com.moonovel.app.R

class DeepLinkRouter {

    companion object RouteMatcher {
        /**
         * Paths refused for a signed-in user whose account type is 1, checked before the route
         * table.
         */
        @JvmField
        val restrictedPaths = listOf("/account/info".toRegex())

        /**
         * Rules are tried in list order, and the first regex found anywhere in the path wins,
         * returning matched and needs-login. For example, /novel/read/12/3 gives (true, false),
         * /log/pay gives (true, true) and an unknown path gives (false, false).
         */
        fun matchRoute(path: String): Pair<Boolean, Boolean> {
            for ((regex, login) in routeRules) {
                if (regex.find(path) != null) return true to login
            }
            return false to false
        }

        fun isInternalLink(uriString: String): Boolean {
            val uri = uriString.toUri().normalizeScheme()
            return when {
                // Only the h5 host counts as internal for web links; the h5cdn host handled by
                // openUri does not.
                uriString.startsWith("http") -> uri.host == "h5"
                uri.scheme == "moonovel" -> matchRoute(uri.path.orEmpty()).first
                else -> false
            }
        }

        // Known app routes; the flag marks routes that need a signed-in user.
        @JvmField
        val routeRules = listOf(
            "/pay$".toRegex() to true,
            "/novel/read/\\d+(?:/\\d+)?$".toRegex() to false,
            "/novel/detail/\\d+$".toRegex() to false,
            "/lottery$".toRegex() to false,
            "/actcenter$".toRegex() to false,
            "/notification$".toRegex() to true,
            "/notification/.*+$".toRegex() to true,
            "/log/pay$".toRegex() to true,
            "/log/premium$".toRegex() to true,
            "/genre/\\d+$".toRegex() to false,
            "/genre$".toRegex() to false,
            "/ranking/.*+$".toRegex() to false,
            "/ranking$".toRegex() to false,
            "/more/\\d+$".toRegex() to false,
            "/recommend/\\d+$".toRegex() to false,
            "/discount/zone/\\d+$".toRegex() to false,
            "/search$".toRegex() to false,
            "/account/link$".toRegex() to true,
            "/settings$".toRegex() to false,
            "/account/info$".toRegex() to true,
            "/member/payment$".toRegex() to true,
            "/member/update$".toRegex() to true,
            "/novel/preview/\\d+$".toRegex() to false,
            "/tagbooks$".toRegex() to false,
            "/channel/\\d+$".toRegex() to false
        )
    }

    fun openUrl(context: Context, url: String, sourcePage: String = "other", source: String = "0"): Boolean = run {
        val uri = url.trim().toUri()
        // Opaque URIs such as mailto: links have no path or query and are refused.
        if (uri.isOpaque) false else {
            val refer = uri.getQueryParameter("refer")
            // A refer query value overrides sourcePage as the source_page that is added; both
            // parameters are appended, leaving existing ones in place.
            if (refer != null) {
                val newUri = uri.buildUpon().appendQueryParameter("source_page", refer).appendQueryParameter("source_book_id", source).build()
                openUri(context, newUri)
            } else {
                val newUri = uri.buildUpon().appendQueryParameter("source_page", sourcePage).appendQueryParameter("source_book_id", source).build()
                openUri(context, newUri)
            }
        }
    }

    fun openUri(context: Context, uri: Uri): Boolean {
        val uriString = uri.toString().trim()
        if (uriString.startsWith("http")) {
            when (uri.host) {
                "h5" -> ExternalWebActivity.start(context, uriString.replace("https://h5/", "https://web.reader.example/v1/", true))
                "h5cdn" -> ExternalWebActivity.start(context, uriString.replace("https://h5cdn/", "https://web.reader.example/v1/", true))
                else -> {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            data = uriString.toUri()
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Web links always report success, even when no activity could handle the browser
            // intent.
            return true
        }
        if (uri.scheme == "moonovel") {
            val path = uri.path.orEmpty()
            if (restrictedPaths.any { it.containsMatchIn(path) } &&
                RepositoryProvider.store.userId > 0 &&
                RepositoryProvider.store.user?.accountType == 1
            ) return false
            val (isMatched, needLogin) = RouteMatcher.matchRoute(path)
            // Unmatched paths are sent to home instead, and the navigator URI takes its scheme
            // from resources.
            val navigatorUri = uri.buildUpon().scheme(context.getString(R.string.navigation_uri_scheme)).authority("navigator").path(if (isMatched) path else "home").build()
            // Login-only routes are refused while no user id is set, before any activity starts.
            if (needLogin && RepositoryProvider.getUserId() <= 0) return false
            try {
                context.startActivity(Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = navigatorUri
                    setPackage(context.packageName)
                    // Reading links bring an existing reader activity forward instead of stacking
                    // a new one.
                    if (path.startsWith("/novel/read")) flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Links with any other scheme also return true without opening anything.
        return true
    }
}

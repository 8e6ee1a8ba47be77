// Stand-in for the social sign-in module (Google, Facebook, Line, Apple), which the registry does not serve.
package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/**
 * Starts a sign-in with one platform and reports its end through [onSuccess] (the result holds
 * "token"), [onFailure] or [onCancel]. Nobody can sign in here: every attempt reports a failure.
 */
class AuthManager(private val fragmentManager: FragmentManager, private val builder: Builder) {

    /** The platforms' client ids. */
    class Builder(val fragmentManager: FragmentManager) {
        var googleClientId: String = ""
        var lineClientId: String = ""
    }

    var onSuccess: ((result: Map<String, String>, authType: AuthType) -> Unit)? = null

    var onFailure: ((message: String?, authType: AuthType) -> Unit)? = null

    var onCancel: ((message: String?, authType: AuthType) -> Unit)? = null

    fun signInWithGoogle() = notSignedIn(AuthType.AUTH_TYPE_GOOGLE)

    fun signInWithFacebook() = notSignedIn(AuthType.AUTH_TYPE_FACEBOOK)

    fun signInWithLine() = notSignedIn(AuthType.AUTH_TYPE_LINE)

    fun signInWithApple() = notSignedIn(AuthType.AUTH_TYPE_APPLE)

    private fun notSignedIn(authType: AuthType) {
        onFailure?.invoke("Sign-in is not available", authType)
    }
}

// Stand-in for the social sign-in module (Google, Facebook, Line, Apple), which the registry does not serve.
package group.deny.snsauth

/** The sign-in platform a result belongs to. */
enum class AuthType {
    AUTH_TYPE_GOOGLE,
    AUTH_TYPE_FACEBOOK,
    AUTH_TYPE_LINE,
    AUTH_TYPE_APPLE
}

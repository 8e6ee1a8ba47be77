package config

/**
 * Fixed addresses and keys of the app: the legal pages opened in the in-app browser, the host of
 * the in-app browser's own links and the offerwall key.
 */
object AppConstants {
    /**
     * The privacy policy, shown from the privacy consent and the settings.
     */
    const val PRIVACY_POLICY = "https://h5.reader.example/v1/h5/common/privacyPolicy.html"

    /**
     * The terms of service, shown from the settings.
     */
    const val SERVICE_TERMS = "https://h5.reader.example/v1/h5/common/serviceTerms.html"

    /**
     * Host of the app-scheme links that open a page in the in-app browser
     * (moonovel://navigator/act?url=...).
     */
    const val AUTHORITY = "navigator"

    /**
     * The offerwall SDK key (a placeholder, as in the connect call of the main screen).
     */
    const val keyT = "YOUR_TAPJOY_SDK_KEY"
}

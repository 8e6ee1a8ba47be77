package mc

/** What the platform reports about the running app's HTTP stack. */
object AppInfo {
    /** The platform's default HTTP user agent; empty where the platform sets none. */
    val agent: String
        get() = System.getProperty("http.agent") ?: ""
}

// Stand-in for the app's backend: the HTTP plumbing (routing table, one request's parameters, JSON and error answers).
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** A failed call: the HTTP [status] and the {"errno", "errmsg"} body that the app reads. */
class ApiError(val status: Int, val errno: Int, val errmsg: String) : RuntimeException(errmsg)

fun badRequest(message: String) = ApiError(400, 400, message)
fun notFound(message: String) = ApiError(404, 404, message)

/** One request, as a handler sees it. */
class Call(
    val exchange: HttpExchange,
    val pathParams: Map<String, String>,
    private val store: Store,
    private val moshi: Moshi
) {
    val method: String = exchange.requestMethod.uppercase()
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)
    val body: String = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }

    /** @FormUrlEncoded fields; empty unless the body is a form. */
    val form: Map<String, String> =
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded"))
            parseForm(body) else emptyMap()

    fun header(name: String): String = exchange.requestHeaders.getFirst(name).orEmpty()

    /** The user of the Authorization token, or null. */
    val user: User? by lazy { store.userByToken(header("Authorization").removePrefix("Bearer ").trim()) }

    /** The user of the Authorization token; 401 without a valid one. */
    fun requireUser(): User = user ?: throw if (header("Authorization").removePrefix("Bearer ").trim() in store.expiredTokens)
        ApiError(401, 5003, "Your session has expired") else ApiError(401, 401, "Please sign in: no valid token")

    /** A parameter by its ApiService name: path segment, query parameter or form field. */
    fun param(name: String): String? = pathParams[name] ?: query[name] ?: form[name]

    fun string(name: String, default: String = ""): String = param(name) ?: default

    fun int(name: String, default: Int? = null): Int {
        val value = param(name) ?: return default ?: throw badRequest("Missing parameter $name")
        return value.trim().toIntOrNull() ?: throw badRequest("Parameter $name is not a number: $value")
    }

    /** The JSON body read into a request model. */
    fun <T : Any> body(type: Class<T>): T =
        try {
            moshi.adapter(type).fromJson(body)
        } catch (e: Exception) {
            throw badRequest("Unreadable ${type.simpleName} body: ${e.message}")
        } ?: throw badRequest("Missing ${type.simpleName} body")
}

/** A handler answers a model (written as JSON with the app's names) or throws [ApiError]. */
typealias Handler = (Call) -> Any

class Route(val method: String, val pattern: String, val handler: Handler) {
    private val segments = pattern.trim('/').split('/')

    /** The path parameters when [path] fits the pattern, else null. */
    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val parts = path.trim('/').split('/')
        if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((segment, part) in segments.zip(parts)) {
            if (segment.startsWith("{") && segment.endsWith("}")) {
                params[segment.substring(1, segment.length - 1)] = decode(part)
            } else if (segment != part) {
                return null
            }
        }
        return params
    }
}

/** The routing table: one line per endpoint, named as in ApiService. */
class Routes {
    val all = ArrayList<Route>()

    fun get(path: String, handler: Handler) {
        all += Route("GET", path, handler)
    }

    fun post(path: String, handler: Handler) {
        all += Route("POST", path, handler)
    }
}

fun parseForm(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val map = LinkedHashMap<String, String>()
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val eq = pair.indexOf('=')
        if (eq < 0) map[decode(pair)] = "" else map[decode(pair.substring(0, eq))] = decode(pair.substring(eq + 1))
    }
    return map
}

private fun decode(s: String): String = URLDecoder.decode(s, Charsets.UTF_8)

// Stand-in for the app's backend: the HTTP server on 127.0.0.1 that answers the app's ApiService calls from its own state and seed catalog.
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The app's backend in small: `StandInBackend.start()` listens on 127.0.0.1 (port 0 = any free
 * one) and answers with the app's own network models, so the JSON has the names the app reads.
 * Requests are handled one at a time on the server's thread.
 */
class StandInBackend private constructor(private val server: HttpServer, val store: Store) {

    val port: Int get() = server.address.port

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() = server.stop(0)

    companion object {
        /** Moshi as the app's ServiceFactory builds it. */
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        /** The routing table; each area of the app adds its endpoints here. */
        fun routes(store: Store): Routes = Routes().apply {
            userRoutes(store)
            storeRoutes(store)
            rankingRoutes(store)
            bookRoutes(store)
            shelfRoutes(store)
            searchRoutes(store)
            bookDetailRoutes(store)
            readerRoutes(store)
            libraryRoutes(store)
            paymentRoutes(store)
            linkRoutes(store)
            rewardRoutes(store)
            readerExtrasRoutes(store)
            accountRoutes(store)
            mineRoutes(store)
            adsRoutes(store)
        }

        fun start(port: Int = 0): StandInBackend {
            val store = Store(Catalog.load(moshi))
            val routes = routes(store).all
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            server.createContext("/") { exchange ->
                try {
                    handle(exchange, routes, store)
                } finally {
                    exchange.close()
                }
            }
            server.start()
            return StandInBackend(server, store)
        }

        /** Runs the server on its own: the first argument is the port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("Stand-in backend at ${backend.baseUrl}")
        }

        private fun handle(exchange: HttpExchange, routes: List<Route>, store: Store) {
            val method = exchange.requestMethod.uppercase()
            val path = exchange.requestURI.rawPath
            var status = 200
            val answer: Any = try {
                val route = routes.firstNotNullOfOrNull { r -> r.match(method, path)?.let { r to it } }
                    ?: throw notFound("No endpoint $method $path")
                route.first.handler(Call(exchange, route.second, store, moshi))
            } catch (e: ApiError) {
                status = e.status
                mapOf("errno" to e.errno, "errmsg" to e.errmsg)
            } catch (e: Exception) {
                status = 500
                mapOf("errno" to 500, "errmsg" to "Stand-in backend failed: $e")
            }
            val bytes = moshi.adapter(Any::class.java).toJson(answer).toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}

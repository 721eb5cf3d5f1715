package com.fendetra.stubserver

/*
 * Stand-in for the app's own REST API and its sign-in service, for runs and tests on this machine.
 *
 * An in-memory HTTP server (the JDK's com.sun.net.httpserver) on a free localhost port. Every
 * EnvironmentConfig URL points at it when the app runs here, so no run or test calls an outside
 * address. State lives in memory for as long as one server instance lives.
 *
 * README for the parts that add endpoints:
 * - Each part adds its endpoints in its own file in this folder: an `object XRoutes : StubRoutes`
 *   whose `register(server)` calls `server.get/post/patch/put/delete(pattern) { request -> ... }`.
 *   Files named `*Routes` in this package that implement StubRoutes are found and registered by
 *   themselves when a server starts (no shared list to edit). List your file in your compile set.
 * - A pattern is a path from the host root, e.g. "/20190605/patient/{id}"; `{name}` matches one
 *   segment, read with `request.path("name")`. A leading "/" is optional. Query: `request.query("q")`.
 * - A handler returns the response body: any object is written as JSON with Gson (status 200),
 *   `null` or Unit gives 204, a StubResponse is sent as it is. Throw StubHttpException(code, message)
 *   for an error status. `request.body(Type::class.java)` or `request.json()` read the JSON body.
 * - State: keep it per server, `val data = server.state { MyState() }` (one instance per class and
 *   server), so a fresh server starts empty. Tests reach it the same way.
 * - `server.requests` records every request (method, path, body) for tests.
 */

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.jar.JarFile

/** One endpoint group of the stand-in; see the README comment at the top of this file. */
interface StubRoutes {
    fun register(server: StubServer)
}

/** Thrown by a handler to answer with an error status; the message goes out as `{"error": message}`. */
class StubHttpException(val code: Int, message: String) : RuntimeException(message)

/** A response sent as it is. */
class StubResponse(
    val code: Int,
    val body: String? = null,
    val contentType: String = "application/json; charset=utf-8"
) {
    companion object {
        fun text(body: String, code: Int = 200) = StubResponse(code, body, "text/plain; charset=utf-8")
    }
}

/** One request as a handler sees it. */
class StubRequest(
    val method: String,
    val pathText: String,
    val pathParams: Map<String, String>,
    val queryParams: Map<String, List<String>>,
    val headers: Map<String, String>,
    val bodyText: String,
    private val gson: Gson
) {
    /** A `{name}` segment of the pattern. */
    fun path(name: String): String = pathParams[name] ?: throw StubHttpException(400, "no path parameter $name")

    /** First value of a query parameter, or null. */
    fun query(name: String): String? = queryParams[name]?.firstOrNull()

    /** A header by name, any case. */
    fun header(name: String): String? = headers[name.lowercase()]

    /** The token of an `Authorization: Bearer ...` header, or null. */
    val bearer: String?
        get() = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()

    fun <T> body(type: Class<T>): T = gson.fromJson(bodyText, type) ?: throw StubHttpException(400, "empty body")

    fun json(): JsonObject =
        if (bodyText.isBlank()) JsonObject()
        else JsonParser.parseString(bodyText).let { if (it.isJsonObject) it.asJsonObject else throw StubHttpException(400, "body is not an object") }

    /** A string field of the JSON body under any of the given names (e.g. "phone_number", "phoneNumber"). */
    fun field(vararg names: String): String? {
        val obj = json()
        for (name in names) {
            val value = obj.get(name)
            if (value != null && !value.isJsonNull) return if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return null
    }
}

/** A request as recorded for tests. */
data class RecordedStubRequest(val method: String, val path: String, val query: String?, val body: String)

class StubServer {

    private class Route(val method: String, val segments: List<String>, val handler: (StubRequest) -> Any?)

    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = Collections.synchronizedList(mutableListOf<Route>())
    private val states = ConcurrentHashMap<Class<*>, Any>()
    val requests: MutableList<RecordedStubRequest> = Collections.synchronizedList(mutableListOf())
    private var http: HttpServer? = null

    /** The base URL with a trailing "/", e.g. "http://127.0.0.1:38211/". */
    lateinit var url: String
        private set

    val port: Int get() = http?.address?.port ?: -1

    fun get(pattern: String, handler: (StubRequest) -> Any?) = route("GET", pattern, handler)
    fun post(pattern: String, handler: (StubRequest) -> Any?) = route("POST", pattern, handler)
    fun put(pattern: String, handler: (StubRequest) -> Any?) = route("PUT", pattern, handler)
    fun patch(pattern: String, handler: (StubRequest) -> Any?) = route("PATCH", pattern, handler)
    fun delete(pattern: String, handler: (StubRequest) -> Any?) = route("DELETE", pattern, handler)

    fun route(method: String, pattern: String, handler: (StubRequest) -> Any?) {
        routes.add(Route(method.uppercase(), segments(pattern), handler))
    }

    /** This server's one instance of a state class, made by [create] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(type: Class<T>, create: () -> T): T = states.getOrPut(type) { create() } as T

    inline fun <reified T : Any> state(noinline create: () -> T): T = state(T::class.java, create)

    /** Registers the given route groups, or (none given) every `*Routes` object of this package. */
    fun register(vararg groups: StubRoutes): StubServer {
        (if (groups.isEmpty()) discoverRoutes() else groups.toList()).forEach { it.register(this) }
        return this
    }

    /** Starts on a free localhost port (or [port] if given and free). */
    fun start(port: Int = 0): StubServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "stub-server").apply { isDaemon = true }
        }
        server.start()
        http = server
        url = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    fun shutdown() {
        http?.stop(0)
        http = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod.uppercase()
            val rawPath = exchange.requestURI.rawPath
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests.add(RecordedStubRequest(method, rawPath, exchange.requestURI.rawQuery, body))
            val pathSegments = segments(rawPath).map { decode(it) }
            var params: Map<String, String>? = null
            val route = synchronized(routes) {
                routes.firstOrNull { it.method == method && match(it.segments, pathSegments).also { found -> params = found } != null }
            }
            val response = if (route == null) {
                StubResponse(404, gson.toJson(mapOf("error" to "no stand-in route for $method $rawPath")))
            } else {
                val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() }
                val request = StubRequest(method, rawPath, params!!, query(exchange.requestURI.rawQuery), headers, body, gson)
                try {
                    when (val result = route.handler(request)) {
                        null, Unit -> StubResponse(204)
                        is StubResponse -> result
                        is JsonElement -> StubResponse(200, result.toString())
                        else -> StubResponse(200, gson.toJson(result))
                    }
                } catch (e: StubHttpException) {
                    StubResponse(e.code, gson.toJson(mapOf("error" to e.message)))
                }
            }
            val bytes = response.body?.toByteArray(Charsets.UTF_8)
            if (bytes != null) exchange.responseHeaders.set("Content-Type", response.contentType)
            exchange.sendResponseHeaders(response.code, if (bytes == null || response.code == 204) -1 else bytes.size.toLong())
            if (bytes != null && response.code != 204) exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            val bytes = gson.toJson(mapOf("error" to e.toString())).toByteArray(Charsets.UTF_8)
            runCatching {
                exchange.sendResponseHeaders(500, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        } finally {
            exchange.close()
        }
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = HashMap<String, String>()
        for (i in pattern.indices) {
            val part = pattern[i]
            if (part.startsWith("{") && part.endsWith("}")) params[part.substring(1, part.length - 1)] = path[i]
            else if (part != path[i]) return null
        }
        return params
    }

    private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }

    private fun decode(text: String) = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")

    private fun query(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val index = it.indexOf('=')
            if (index < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, index), "UTF-8") to URLDecoder.decode(it.substring(index + 1), "UTF-8")
        }.groupBy({ it.first }, { it.second })

    /** The StubRoutes objects (or classes with a no-argument constructor) named `*Routes` in this package. */
    private fun discoverRoutes(): List<StubRoutes> {
        val packagePath = StubServer::class.java.`package`.name.replace('.', '/')
        val loader = StubServer::class.java.classLoader
        val names = sortedSetOf<String>()
        loader.getResources(packagePath).toList().forEach { url ->
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.forEach { names.add(it) }
                "jar" -> {
                    val jarPath = url.path.substringAfter("file:").substringBefore("!")
                    JarFile(URLDecoder.decode(jarPath, "UTF-8")).use { jar ->
                        jar.entries().toList().map { it.name }
                            .filter { it.startsWith("$packagePath/") && it.indexOf('/', packagePath.length + 1) < 0 }
                            .forEach { names.add(it.substringAfterLast('/')) }
                    }
                }
            }
        }
        return names.filter { it.endsWith("Routes.class") }
            .mapNotNull { file ->
                val type = runCatching { Class.forName("${StubServer::class.java.`package`.name}.${file.removeSuffix(".class")}", true, loader) }.getOrNull()
                if (type == null || !StubRoutes::class.java.isAssignableFrom(type) || type.isInterface) return@mapNotNull null
                val instance = runCatching { type.getField("INSTANCE").get(null) }.getOrNull()
                    ?: runCatching { type.getDeclaredConstructor().newInstance() }.getOrNull()
                instance as? StubRoutes
            }
    }

    companion object {
        /** System property that holds the base URL of the shared server once it runs. */
        const val URL_PROPERTY = "fendetra.stubserver.url"

        @Volatile
        private var sharedServer: StubServer? = null

        /** A new server with every route group of this package, started on a free port. */
        fun startNew(): StubServer = StubServer().register().start()

        /**
         * The one server of this process that the app's settings point at: started on first use with
         * every route group, its URL published under [URL_PROPERTY] on every use (each Robolectric
         * sandbox loads its own copy of this class, and so its own server: the last one used is the
         * one the app's next start points at).
         */
        @JvmStatic
        val shared: StubServer
            get() = (sharedServer ?: synchronized(this) { sharedServer ?: startNew().also { sharedServer = it } })
                .also { System.setProperty(URL_PROPERTY, it.url) }

        /** The shared server's URL, starting it if need be. */
        @JvmStatic
        fun sharedUrl(): String = shared.url
    }
}

package com.fendetra.stubserver

/*
 * Stand-in for the sign-in services the app calls: the auth service (`authServiceUrl`,
 * /20210601/passwordless/start, /oauth/token, /oauth/revoke) and the Auth0-style one
 * (`auth0BaseUrl`: /passwordless/start, /oauth/ro, /userinfo, /delegation). Starting a passwordless
 * login keeps a fresh six-digit code for the phone number (a test reads it with
 * `SignInState.of(server).codeFor(phone)`); the code is accepted once and then tokens are issued.
 * Tokens are unsigned JWTs (the app reads `sub` and `phone_number` without checking a signature).
 */

import com.google.gson.JsonObject
import java.util.Base64
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The sign-in stand-in's users, pending codes and live tokens. */
class SignInState(private val issuer: String) {

    /** One signed-up phone number. */
    data class User(val sub: String, val phoneNumber: String)

    /** Tokens issued by one sign-in. */
    data class Tokens(val idToken: String, val accessToken: String, val refreshToken: String, val legacyRefreshToken: String)

    private val random = Random()
    private val counter = AtomicInteger(1000)
    private val codes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, User>()
    private val refreshTokens = ConcurrentHashMap<String, User>()

    /** The code last sent to [phoneNumber] and not used yet, or null. */
    fun codeFor(phoneNumber: String): String? = codes[phoneNumber]

    /** Set by a test: the service is down and refuses to send codes (503). */
    @Volatile
    var sendingCodes = true

    /** Sends (keeps) a new code for [phoneNumber]. */
    fun startPasswordless(phoneNumber: String): String {
        if (phoneNumber.isBlank()) throw StubHttpException(400, "phone number required")
        if (!sendingCodes) throw StubHttpException(503, "sign-in service unavailable")
        val code = String.format("%06d", random.nextInt(1_000_000))
        codes[phoneNumber] = code
        return code
    }

    /** Accepts [code] once for [phoneNumber] and issues tokens; a wrong or used code is refused. */
    fun verify(phoneNumber: String, code: String): Tokens {
        if (codes[phoneNumber] == null || codes[phoneNumber] != code) throw StubHttpException(403, "invalid code")
        codes.remove(phoneNumber)
        return signIn(phoneNumber)
    }

    /** Issues tokens for [phoneNumber] as a completed sign-in would (tests use it to make a stored session). */
    fun signIn(phoneNumber: String): Tokens {
        val user = users.getOrPut(phoneNumber) { User("sms|stub${counter.incrementAndGet()}", phoneNumber) }
        return issue(user)
    }

    /** Exchanges a live refresh token for new tokens; the old one is used up. */
    fun refresh(refreshToken: String): Tokens {
        val user = refreshTokens.remove(refreshToken) ?: throw StubHttpException(403, "invalid refresh token")
        return issue(user)
    }

    /** A new id token for a live (legacy) refresh token, which stays live. */
    fun delegate(refreshToken: String): String {
        val user = refreshTokens[refreshToken] ?: throw StubHttpException(401, "invalid refresh token")
        return jwt(user).also { tokens[it] = user }
    }

    fun revoke(refreshToken: String) {
        refreshTokens.remove(refreshToken)
    }

    /** The user a bearer token was issued to, or null. */
    fun userFor(token: String?): User? = token?.let { tokens[it] }

    /** The user of a request's bearer token; 401 without a live one. */
    fun userOf(request: StubRequest): User = userFor(request.bearer) ?: throw StubHttpException(401, "not signed in")

    private fun issue(user: User): Tokens {
        val result = Tokens(jwt(user), jwt(user), opaque(), opaque())
        tokens[result.idToken] = user
        tokens[result.accessToken] = user
        refreshTokens[result.refreshToken] = user
        refreshTokens[result.legacyRefreshToken] = user
        return result
    }

    private fun opaque() = List(4) { Integer.toHexString(random.nextInt()) }.joinToString("")

    private fun jwt(user: User): String {
        val now = System.currentTimeMillis() / 1000
        val header = """{"alg":"none","typ":"JWT"}"""
        val payload = JsonObject().apply {
            addProperty("iss", issuer)
            addProperty("sub", user.sub)
            addProperty("phone_number", user.phoneNumber)
            addProperty("iat", now)
            addProperty("exp", now + 36_000)
            addProperty("jti", opaque())
        }.toString()
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf(header, payload, "stub").joinToString(".") { encoder.encodeToString(it.toByteArray(Charsets.UTF_8)) }
    }

    companion object {
        fun of(server: StubServer): SignInState = server.state { SignInState(server.url) }
    }
}

object AuthRoutes : StubRoutes {

    override fun register(server: StubServer) {
        val state = { SignInState.of(server) }

        // Auth service (AuthService2ApiTarget).
        server.post("/20210601/passwordless/start") { request ->
            state().startPasswordless(request.field("phoneNumber", "phone_number").orEmpty())
            null
        }
        server.post("/20210601/oauth/token") { request ->
            val body = request.json()
            val phoneNumber = body.getAsJsonObject("identity")?.get("phoneNumber")?.asString
                ?: throw StubHttpException(400, "identity.phoneNumber required")
            val answers = (body.getAsJsonArray("challenges") ?: body.getAsJsonArray("answers"))
                ?.map { it.asJsonObject } ?: throw StubHttpException(400, "challenges required")
            val answer = answers.firstOrNull() ?: throw StubHttpException(400, "challenges required")
            val tokens = when (answer.get("name")?.asString) {
                "sms" -> state().verify(phoneNumber, answer.get("answer").asString)
                "refresh" -> state().refresh(answer.get("answer").asString)
                else -> throw StubHttpException(400, "unknown challenge")
            }
            mapOf(
                "accessToken" to tokens.idToken,
                "refreshToken" to tokens.refreshToken,
                "legacyRefreshToken" to tokens.legacyRefreshToken
            )
        }
        server.post("/20210601/oauth/revoke") { request ->
            state().revoke(request.field("token") ?: throw StubHttpException(400, "token required"))
            null
        }

        // Auth0-style service (Auth0ApiTarget).
        server.post("/passwordless/start") { request ->
            val phoneNumber = request.field("phone_number", "phoneNumber").orEmpty()
            state().startPasswordless(phoneNumber)
            mapOf("phone_number" to phoneNumber, "phone_verified" to false)
        }
        server.post("/oauth/ro") { request ->
            val tokens = state().verify(
                request.field("username", "phone_number").orEmpty(),
                request.field("password", "code").orEmpty()
            )
            mapOf(
                "id_token" to tokens.idToken,
                "refresh_token" to tokens.legacyRefreshToken,
                "access_token" to tokens.accessToken,
                "token_type" to "bearer"
            )
        }
        server.get("/userinfo") { request ->
            val user = state().userOf(request)
            mapOf("sub" to user.sub, "user_id" to user.sub, "phone_number" to user.phoneNumber, "name" to user.phoneNumber)
        }
        server.post("/delegation") { request ->
            val idToken = state().delegate(request.field("refresh_token", "refreshToken").orEmpty())
            mapOf("id_token" to idToken, "token_type" to "Bearer", "expires_in" to 36_000)
        }
    }
}

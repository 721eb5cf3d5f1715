package com.fendetra.patientapp.core.auth

/**
 * Typed wrapper around [JsonWebToken] for auth flows.
 */
internal class Auth0IdToken(
    private val jsonWebToken: JsonWebToken,
) {
    /** Get Auth0 `sub` user ID field. */
    val subject: String
        get() =
            jsonWebToken.payload[Auth0IdTokenPayload.SUBJECT]
                .let { it as? String ?: throwWithInvalidField(field = Auth0IdTokenPayload.SUBJECT) }

    /**
     * The payload claim [name], or null when it is missing or not a [T].
     */
    inline fun <reified T> getCustomClaim(name: String): T? = payload[name] as? T

    @PublishedApi
    internal val payload: Map<String, Any?>
        get() = jsonWebToken.payload

    /**
     * Returns Nothing because error() always throws an IllegalStateException, so the caller's
     * elvis branch never yields a value.
     */
    private fun throwWithInvalidField(field: String): Nothing =
        error(
            message = "Auth0 token must have valid payload '$field' field: ${jsonWebToken.payload[field]}",
        )

    private object Auth0IdTokenPayload {
        const val SUBJECT = "sub"
    }
}

/*
 * Derives a hashed, encoded access-token subject. It parses the token as a JWT, hashes and encodes
 * the subject through the auth service, and wraps the result in an Optional, which is absent when
 * the state or token is null.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

class SubjectHashedOptionalMapper(
        val impl: AuthServiceImpl2
) : Function<AuthServiceImpl2.State, Any> {
    override fun apply(value: AuthServiceImpl2.State?): Any {
        return value?.accessToken?.let { accessToken ->
            val auth0Jwt = impl.asAuth0Jwt(accessToken)
            val subject = auth0Jwt.subject
            val hashedSubject = impl.hashAndEncode(subject)
            hashedSubject
        }.asOptional()
    }
}

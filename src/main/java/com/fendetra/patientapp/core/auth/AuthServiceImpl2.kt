/*
 * Keeps an in-memory auth session and drives phone sign-in, token renewal, restore and logout
 * against an API target. All session data lives in one State inside a BehaviorSubject, and every
 * change goes through updateState, while the read properties are derived from it on each emission.
 * A second stream mirrors the session in the legacy AuthServiceImpl.AuthState shape, and the same
 * shape is what gets saved under AUTH_STATE. Restoring a session compares that saved record with
 * the current patient identifier, its age and the app version.
 */
package com.fendetra.patientapp.core.auth

import android.annotation.SuppressLint
import android.util.Base64

import com.google.common.base.Charsets
import com.google.common.base.Optional
import com.google.gson.Gson
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import com.fendetra.patientapp.core.ConfigConstants
import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

import org.joda.time.DateTime

/**
 * The function parameters for hashing, decoding, current time and app version default to real
 * implementations and can be replaced so that behaviour depending on them is controlled from
 * outside.
 */
@Suppress("UnstableApiUsage")
class AuthServiceImpl2(
    private var api: AuthService2ApiTarget,
    internal val persistenceService: PersistenceService,
    var hashAndEncode: (input: String) -> String = { input ->
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    },
    private val base64UrlSafeDecode: (input: String) -> ByteArray = { Base64.decode(it, Base64.URL_SAFE) }, // uses URL_SAFE encoding
    internal val dateTimeNow: () -> DateTime = { DateTime() },
    internal val getAppVersion: () -> String = { "2.56.0" },
) : SignInService, PhoneLoginService, AccessTokenService, RefreshTokenService, SessionService, AuthCompatibilityService {

    // The access token field holds the ID token (see setAuthState), and its JWT subject is what
    // the account id is derived from.
    data class State(
        val accessToken: String? = null,
        val internalRefreshToken: String? = null,
        val auth0RefreshToken: String? = null,
        val patientIdentifier: String? = null,
    )

    // Created with a default State, so value is never null, which lets updateState and
    // generateLegacyState use the !! operator on it.
    private var _state: BehaviorSubject<State> = BehaviorSubject.createDefault(State())
    // A PublishSubject replays nothing, so a subscriber only sees legacy states emitted after it
    // subscribes.
    private var _compatibilityState: PublishSubject<AuthServiceImpl.AuthState> = PublishSubject.create()

    companion object {
        /**
         * The persistence key under which the legacy AuthState is saved, read and cleared.
         */
        val AUTH_STATE = "Auth.state"
    }

    // The JWT subject is SHA-256 hashed and Base64 encoded without line breaks, and this is
    // recomputed on each state emission; a token that does not split into three parts makes
    // asAuth0Jwt throw inside the map.
    override val accountId: Observable<Optional<String>>
        get() = _state.map { state -> state.accessToken?.let { token -> hashAndEncode(asAuth0Jwt(token).subject) }.asOptional() }

    override val accessToken: Observable<Optional<String>>
        get() = _state.map { it.accessToken.asOptional() }

    override val refreshToken: Observable<Optional<String>>
        get() = _state.map { it.internalRefreshToken.asOptional() }

    // Counts as logged in only when both the access token and the internal refresh token are set.
    override val isLoggedIn: Observable<Boolean>
        get() = _state.map { it.accessToken != null && it.internalRefreshToken != null }

    // The legacy token's idToken becomes accessToken and its refreshToken becomes
    // auth0RefreshToken; a null token clears both.
    override fun setAuthState(state: AuthServiceImpl.AuthState) {
        // keeps the current patient identifier
        updateState {
            it.copy(
                accessToken = state.token?.idToken,
                internalRefreshToken = state.internalRefreshToken,
                auth0RefreshToken = state.token?.refreshToken
            )
        }
    }

    override fun loginWithPhone(phoneNumber: String): Single<Boolean> {
        return api.startPasswordlessLogin(
            PasswordlessLoginRequest(
                phoneNumber = phoneNumber
            )
        ).map { it.isSuccess }
    }

    // The code is sent as an "sms" challenge with no account id, and the consumer runs on each
    // successful response before it is mapped to a Boolean.
    override fun verifyCode(phoneNumber: String, code: String): Single<Boolean> {
        return api.submitChallengeAnswers(
            SubmitChallengeAnswerRequest(
                identity = ChallengeAnswerIdentity(phoneNumber = phoneNumber, accountId = null),
                challenges = listOf(
                    ChallengeAnswer(
                        "sms",
                        code,
                    )
                )
            )
        )
            .doOnSuccess(VerifyCodeResponseConsumer(this))
            .map { it.isSuccess }
    }

    override fun logout() {

        // Both values are read before the reset below, because afterwards the state is empty.
        val accountId = _state.value?.accessToken?.let { hashAndEncode(asAuth0Jwt(it).subject) }
        val refreshToken = _state.value?.internalRefreshToken

        if(accountId != null && refreshToken != null){
            // Revoke the refresh token with the API.
            api.revokeToken(RevokeTokenRequest(refreshToken, "refreshToken", accountId)).subscribe()
        }

        // The reset, the legacy emission and the storage clear happen right away, without waiting
        // for the revoke request to finish.
        _state.onNext(State()) // reset state & logout
        _compatibilityState.onNext(AuthServiceImpl.AuthState())
        persistenceService.clearValue(AUTH_STATE).subscribe() // clear the saved session
    }

    override fun attemptSessionRestore(patientIdentifier: PatientIdentifierInternal): Single<Boolean> {
        // Whatever is stored under AUTH_STATE, paired below with whether the in-memory state
        // already holds both tokens.
        val setAuthStateObservable: Observable<Optional<AuthServiceImpl.AuthState>> =
            persistenceService.getValue(AUTH_STATE, AuthServiceImpl.AuthState::class.java).toObservable()

        // Only the first pair is used, and hasToken reflects the state before the patient
        // identifier update inside the lambda.
        return _state
            .map { it.accessToken != null && it.internalRefreshToken != null }
            .pairWithLatestFrom(setAuthStateObservable)
            .firstElement()
            .flatMapSingle { (hasToken, authStateOpt) ->
                // update the patient identifier
                updateState(AttemptSessionRestoreUpdate(this, patientIdentifier))
                emitLegacyState()

                // The checks run in order: nothing stored, then no patient or a different patient,
                // then a token already in memory, then freshness, and otherwise the stored record
                // is cleared.
                if (authStateOpt.orNull()?.token == null) {
                    // no state stored
                    return@flatMapSingle Single.just(false)
                }

                else if (patientIdentifier is PatientIdentifierInternal.NoPatientSignedIn || (patientIdentifier is PatientIdentifierInternal.PatientSignedIn && patientIdentifier.identifier != authStateOpt.orNull()?.patientIdentifier)) {
                    // reset state to reflect the current patient identifier
                    updateState(SetStateUpdate(State(patientIdentifier = patientIdentifier.serialize())))
                    // Saving goes through generateLegacyState, so the stored record gets a new
                    // lastSignIn and carries no tokens.
                    saveSession()
                    emitLegacyState()
                    return@flatMapSingle Single.just(false)
                }

                else if (hasToken) {
                    // a token already exists
                    return@flatMapSingle Single.just(false)
                }

                else if (
                    authStateOpt.orNull()?.lastSignIn?.plusHours(ConfigConstants.MAX_AUTH_LIFE_HOURS)?.isAfter(dateTimeNow()) == true &&
                    authStateOpt.orNull()?.lastSignInAppVersion == getAppVersion()
                ) {
                    // populate the state (w/ the saved token)
                    // The restored session is not saved again, so the stored lastSignIn keeps
                    // its first time and a restore never extends the life window.
                    updateState(RestoreSessionUpdate(authStateOpt.orNull()!!))
                    emitLegacyState()
                    return@flatMapSingle Single.just(true)
                }

                else {
                    // have an invalid stored token
                    return@flatMapSingle persistenceService.clearValue(AUTH_STATE)
                        .andThen(Single.just(false))
                }
            }
    }

    override fun renewRefreshToken(): Single<Boolean> {

        // Renewal needs the account id, a phone_number claim and the internal refresh token; if
        // any is missing it returns false and makes no API call.
        val accountId = _state.value?.accessToken?.let { hashAndEncode(asAuth0Jwt(it).subject) } ?: return Single.just(false)
        val phoneNumber = _state.value?.accessToken?.let {
            asAuth0Jwt(it).getCustomClaim<String>("phone_number")
        }
        val internalRefreshToken = this._state.value?.internalRefreshToken

        if(phoneNumber == null || internalRefreshToken == null){
            return Single.just(false)
        }

        // The internal refresh token is sent as the answer to a "refresh" challenge, with both
        // phone number and account id as the identity.
        return api.submitChallengeAnswers(SubmitChallengeAnswerRequest(
            identity = ChallengeAnswerIdentity(
                phoneNumber = phoneNumber,
                accountId = accountId
            ),
            challenges = listOf(
                ChallengeAnswer(
                    "refresh",
                    internalRefreshToken,
                )
            )
        )).map(RenewRefreshTokenMapper(this))
    }

    // Decodes the token's header, payload and signature without verifying it.
    internal fun asAuth0Jwt(tokenText: String): Auth0IdToken {
        val parts = tokenText.split(".")
        // For example, "a.b" splits into 2 parts and throws, while "a.b.c" goes on to decoding.
        if (parts.size != 3) throw IllegalArgumentException("The token is malformed. Expected 3 parts, but found ${parts.size}")
        val gson = Gson()
        @Suppress("UNCHECKED_CAST")
        val headerMap = gson.fromJson(String(base64UrlSafeDecode(parts[0]), StandardCharsets.UTF_8), Map::class.java) as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val payloadMap = gson.fromJson(String(base64UrlSafeDecode(parts[1]), StandardCharsets.UTF_8), Map::class.java) as Map<String, Any?>
        // All three parts use URL-safe Base64 decoding, and the signature is only kept as bytes.
        val signature = base64UrlSafeDecode(parts[2]).toList()
        val jwt = JsonWebToken(headerMap, payloadMap, signature)
        return Auth0IdToken(jwt)
    }


    @get:SuppressLint("VisibleForTests")
    override val compatibilityState: Observable<AuthServiceImpl.AuthState>
        get() = _compatibilityState

    internal fun emitLegacyState() {
        _compatibilityState.onNext(generateLegacyState())
    }

    private fun generateLegacyState(): AuthServiceImpl.AuthState {
        // A token collection is built only when both the ID token and the Auth0 refresh token are
        // present; lastSignIn is always the current time, not the original sign-in time.
        val state = _state.value!!
        return AuthServiceImpl.AuthState(
            token = if(state.accessToken != null && state.auth0RefreshToken != null) {
                Auth0TokenCollection(
                    idToken = state.accessToken,
                    accessToken = "UNUSED (AuthService2)",
                    refreshToken = state.auth0RefreshToken,
                    type = "UNUSED (AuthService2)"
                )
            } else null,
            internalRefreshToken = state.internalRefreshToken,
            accountId = state.accessToken?.let { hashAndEncode(asAuth0Jwt(it).subject) },
            lastSignIn = dateTimeNow(),
            lastSignInAppVersion = getAppVersion(),
            patientIdentifier = state.patientIdentifier
        )
    }

    internal fun saveSession() {
        val authState = generateLegacyState()
        persistenceService.setValue(AUTH_STATE, authState).subscribe()
    }

    // Only a signed-in patient yields an identifier; the other two cases serialize to null.
    internal fun PatientIdentifierInternal.serialize(): String? {
        return when (this) {
            is PatientIdentifierInternal.NoPatientSignedIn -> null
            is PatientIdentifierInternal.StandaloneAppIdentifier -> null
            is PatientIdentifierInternal.PatientSignedIn -> this.identifier
        }
    }

    // Reads the current value and emits the transformed copy, so each subscriber of the derived
    // properties gets the new state.
    internal fun updateState(transform: (state: State) -> State) {
        _state.onNext(transform(_state.value!!))
    }

}

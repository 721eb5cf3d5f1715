/*
 * Holds sign-in state in one BehaviorSubject in the companion object, so every AuthServiceImpl
 * instance reads and writes the same state. The accountIdOrAbsent, token and isSignedIn getters
 * map that subject and drop repeated values. The network methods use one pattern:
 * createRequestObserver supplies an identifier and a response observable, the Auth0Api call is
 * fired with that identifier, and the observable carries the result back. restoreFromStorage
 * merges saved state into memory, setRawUserId persists the state, setToken changes memory only,
 * and signOut clears both.
 */
package com.fendetra.patientapp.core.service.impl

import android.util.Base64
import com.google.common.base.Charsets
import com.google.common.base.Optional
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.ConfigConstants
import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import com.fendetra.patientapp.core.service.AuthCodeFailure
import com.fendetra.patientapp.core.service.AuthCodeResponse
import com.fendetra.patientapp.core.service.AuthCodeSuccess
import com.fendetra.patientapp.core.service.AuthPhoneFailure
import com.fendetra.patientapp.core.service.AuthPhoneResponse
import com.fendetra.patientapp.core.service.AuthPhoneSuccess
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.security.MessageDigest
import org.joda.time.DateTime

/**
 * By default toBase64String encodes without line breaks and restoreFromStorage observes on the
 * RxJava io scheduler; passing other values changes these.
 */
class AuthServiceImpl(
    internal val auth0Api: Auth0Api,
    internal val restRequestService: RestRequestService,
    internal val persistenceService: PersistenceService,
    private val toBase64String: (ByteArray) -> String = { bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP) },
    private val ioScheduler: Scheduler = Schedulers.io()
): AuthService {

    override val accountIdOrAbsent: Observable<Optional<String>>
        get() = stateCache.map { it.accountId.asOptional() }.distinctUntilChanged()

    override val token: Observable<Optional<Auth0TokenCollection>>
        get() = stateCache.map { it.token.asOptional() }.distinctUntilChanged()

    // Each subscription makes a new request identifier. getUserInfo is issued inside flatMap
    // before the response observable is returned, so the reply is matched to this subscriber.
    override val userInfo: Single<RestRequestResponse>
        get() = restRequestService.createRequestObserver().flatMap { (requestIdentifier, responseObservable) ->
            auth0Api.getUserInfo(requestIdentifier)
            responseObservable
        }

    // True only when both fields are set, so a token stored by setToken without a later
    // setRawUserId still reads as signed out.
    override val isSignedIn: Observable<Boolean>
        get() = stateCache.map { it.token != null && it.accountId != null }.distinctUntilChanged()

    // Reads the current state once. With no token the Maybe completes empty and originalCall is
    // not replayed. A failed refresh response is passed through without a replay.
    override fun refreshToken(originalCall: NetworkCall): Maybe<RestRequestResponse> {
        // The destructured (token) is AuthState's first component, its token field.
        return stateCache.firstOrError().flatMapMaybe { (token) ->
            // Why empty? Token might be null because of a sign out action - give up on refreshing.
            if (token != null) Maybe.fromSingle<RestRequestResponse>(refreshToken(token)) else Maybe.empty<RestRequestResponse>()
        }.doOnSuccess { (success) ->
            if (success) {
                // This runs as a side effect only after a successful refresh, and whatever
                // makeCall returns is not part of the returned Maybe.
                originalCall.makeCall()
            }
        }
    }

    /**
     * Trades the stored refresh token for a new id token; the result arrives for this request.
     */
    private fun refreshToken(token: Auth0TokenCollection): Single<RestRequestResponse> =
        restRequestService.createRequestObserver().flatMap { (requestIdentifier, responseObservable) ->
            auth0Api.refresh(requestIdentifier, token)
            responseObservable
        }

    // The outcome depends only on the response's success flag, so every failure maps to
    // AuthPhoneFailure.
    override fun requestAuthCode(phoneNumber: String): Single<AuthPhoneResponse> {
        return restRequestService.createRequestObserver().flatMap { (requestIdentifier, responseObservable) ->
            auth0Api.getCode(requestIdentifier, phoneNumber)
            responseObservable.map { response ->
                if (response.success) AuthPhoneSuccess else AuthPhoneFailure
            }
        }
    }

    // Every branch first records the caller's patient identifier in memory. Saved state for
    // another patient is overwritten, and a token already in memory wins. Saved state is adopted
    // only while its sign-in is younger than MAX_AUTH_LIFE_HOURS and came from the same app
    // version.
    override fun restoreFromStorage(patientIdentifier: PatientIdentifierInternal): Completable {
        val authStateObservable = persistenceService.getValue(PREF_AUTH_STATE, AuthState::class.java).toObservable()
        // firstElement limits this to one in-memory state paired with one saved value, so later
        // changes do not re-run the merge.
        return stateCache
            .observeOn(ioScheduler)
            .pairWithLatestFrom(authStateObservable)
            .firstElement()
            .flatMapCompletable { (inMemoryAuthState, savedAuthStateOptional) ->
                stateCache.onNext(inMemoryAuthState.copy(patientIdentifier = patientIdentifier.serialize()))

                val savedAuthState = savedAuthStateOptional.orNull()
                if (savedAuthState == null) {
                    // quit if no state stored
                    Completable.complete()
                } else if (patientIdentifier is PatientIdentifierInternal.NoPatientSignedIn
                    || (patientIdentifier is PatientIdentifierInternal.PatientSignedIn && patientIdentifier.identifier != savedAuthState.patientIdentifier)) {
                    // stored state belongs to another patient, reset it
                    val clearedAuthState = AuthState(patientIdentifier = patientIdentifier.serialize())
                    // The returned Completable is the write of the cleared state, so it finishes
                    // only when that write does.
                    stateCache.onNext(clearedAuthState)
                    persistenceService.setValue(PREF_AUTH_STATE, clearedAuthState)
                } else if (inMemoryAuthState.token != null) {
                    // quit if Auth has already been set
                    Completable.complete()
                } else {

                    // validate last sign-in date, and app version
                    if (savedAuthState.lastSignIn != null && savedAuthState.lastSignIn.plusHours(ConfigConstants.MAX_AUTH_LIFE_HOURS).isAfterNow && savedAuthState.lastSignInAppVersion == BuildConfig.APP_SEMANTIC_VERSION) {
                        // The saved record replaces memory whole, including its own
                        // patientIdentifier; this matters for StandaloneAppIdentifier, whose
                        // serialized null was just written above.
                        stateCache.onNext(savedAuthState)
                        Completable.complete()
                    } else {
                        // Clear invalid state, and fail
                        persistenceService.clearValue(PREF_AUTH_STATE)
                    }
                }
            }
    }

    // The account id is the SHA-256 of the UTF-8 bytes, Base64-encoded, never the raw value. The
    // sign-in time and app version stamped here are what restoreFromStorage later checks.
    override fun setRawUserId(rawUserId: String): Completable {
        val digest = MessageDigest.getInstance("SHA-256")
        val encodedId = digest.digest(rawUserId.toByteArray(Charsets.UTF_8))
        val encoded = toBase64String.invoke(encodedId)
        return stateCache.firstElement().flatMapCompletable {
            val newState = it.copy(
                accountId = encoded,
                lastSignIn = DateTime.now(),
                lastSignInAppVersion = BuildConfig.APP_SEMANTIC_VERSION
            )
            stateCache.onNext(newState)
            persistenceService.setValue(PREF_AUTH_STATE, newState)
        }
    }

    // Nothing is written to storage here. The token reaches storage only when a later write of the
    // whole state, such as setRawUserId, includes it.
    override fun setToken(token: Auth0TokenCollection): Completable {
        return stateCache.firstElement().doOnSuccess {
            stateCache.onNext(it.copy(
                token = token,
                // set this for new AuthService since it's backwards compatible.
                internalRefreshToken = token.refreshToken
            ))
        }.ignoreElement()
    }

    // The clear is fired without waiting. Memory resets at once, so isSignedIn emits false and the
    // patient identifier is dropped too.
    override fun signOut() {
        persistenceService.clearValue(PREF_AUTH_STATE).subscribe()
        stateCache.onNext(AuthState())
    }

    override fun verifyAuthenticationCode(phoneNumber: String, authorizationCode: String): Single<AuthCodeResponse> {
        return restRequestService.createRequestObserver().flatMap { (requestIdentifier, responseObservable) ->
            auth0Api.validateCode(requestIdentifier, phoneNumber, authorizationCode)
            responseObservable.map { response: RestRequestResponse -> if (response.success) AuthCodeSuccess else AuthCodeFailure }
        }
    }

    // The whole record is persisted under PREF_AUTH_STATE. Keep token as the first property,
    // because refreshToken destructures it by position.
    data class AuthState(
        val token: Auth0TokenCollection? = null,
        val internalRefreshToken: String? = null,
        val accountId: String? = null,
        val lastSignIn: DateTime? = null,
        val lastSignInAppVersion: String? = null,
        val patientIdentifier: String? = null
    )

    // Only PatientSignedIn yields a value; both other kinds serialize to null.
    internal fun PatientIdentifierInternal.serialize(): String? = when (this) {
        is PatientIdentifierInternal.PatientSignedIn -> this.identifier
        is PatientIdentifierInternal.StandaloneAppIdentifier -> null
        is PatientIdentifierInternal.NoPatientSignedIn -> null
    }

    companion object {
        private const val PREF_AUTH_STATE = "Auth.state"

        /**
         * It starts with an empty AuthState, so firstElement and firstOrError on it always get a
         * value.
         */
        internal val stateCache: BehaviorSubject<AuthState> = BehaviorSubject.createDefault(AuthState())
    }
}

/*
 * Routes each AuthService call to one of two delegates by the latest value of an in-memory boolean
 * subject. The subject starts as false, so the old delegate serves calls until something pushes
 * true. Each returned stream reads the flag when it is subscribed, not when it is built.
 * Long-lived streams follow later flag changes, and one-shot calls take a single reading. signOut
 * is the exception: it acts as soon as it is invoked.
 */
package com.fendetra.patientapp.core.auth

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.sdk.patientidentifier.PatientIdentifierInternal
import com.fendetra.patientapp.core.service.AuthCodeResponse
import com.fendetra.patientapp.core.service.AuthPhoneResponse
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * [AuthService] that forwards each call to either the old or the new implementation,
 * depending on whether the new implementation is currently enabled.
 */
class FeatureFlaggedAuthService(
  internal val oldService: AuthService,
  internal val newService: AuthService,
  internal val newServiceCompatibilityLayer: AuthCompatibilityService,
  lazyFeatureFlagService: Lazy<FeatureFlagService>,
  internal val setLegacyState: (AuthServiceImpl.AuthState) -> Unit = { AuthServiceImpl.stateCache.onNext(it) }
) : AuthService {

  internal val featureFlagService by lazyFeatureFlagService

  // A BehaviorSubject replays its current value to each new subscriber, so every chain below gets
  // the flag synchronously on subscription.
  internal val isEnabled = BehaviorSubject.createDefault(false)

  // switchMap disposes the old delegate's stream and subscribes to the other one on each flag
  // emission, so subscribers see a single live source.
  override val token: Observable<Optional<Auth0TokenCollection>>
    get() = isEnabled.switchMap { enabled -> if (enabled) newService.token else oldService.token }

  override val isSignedIn: Observable<Boolean>
    get() = isEnabled.switchMap { enabled ->
      if (enabled) {
        newService.isSignedIn
      } else {
        oldService.isSignedIn
      }
    }

  // If the flag changes before the delegate's Single succeeds, switchMapSingle disposes that
  // request and reissues it on the other delegate; firstOrError then keeps only the first result.
  override fun requestAuthCode(phoneNumber: String): Single<AuthPhoneResponse> =
    isEnabled.switchMapSingle { enabled ->
      if (enabled) {
        newService.requestAuthCode(phoneNumber)
      } else {
        oldService.requestAuthCode(phoneNumber)
      }
    }.firstOrError()

  override fun verifyAuthenticationCode(phoneNumber: String, authorizationCode: String): Single<AuthCodeResponse> =
    isEnabled.switchMapSingle { enabled ->
      if (enabled) {
        newService.verifyAuthenticationCode(phoneNumber, authorizationCode)
      } else {
        oldService.verifyAuthenticationCode(phoneNumber, authorizationCode)
      }
    }.firstOrError()

  // Unlike the Single methods, this samples the flag once with firstElement, so a later change
  // cannot cancel or re-route an in-flight refresh.
  override fun refreshToken(originalCall: NetworkCall): Maybe<RestRequestResponse> =
    isEnabled.firstElement().flatMap { enabled ->
      if (enabled) {
        newService.refreshToken(originalCall)
      } else {
        oldService.refreshToken(originalCall)
      }
    }

  override val userInfo: Single<RestRequestResponse>
    get() = isEnabled.switchMapSingle { enabled ->
      if (enabled) {
        newService.userInfo
      } else {
        oldService.userInfo
      }
    }.firstOrError()

  override val accountIdOrAbsent: Observable<Optional<String>>
    get() = isEnabled.switchMap { enabled ->
      if (enabled) {
        newService.accountIdOrAbsent
      } else {
        oldService.accountIdOrAbsent
      }
    }

  // The flag is read once, so the token is written to exactly one delegate and the write is not
  // repeated if the flag flips later.
  override fun setToken(token: Auth0TokenCollection): Completable =
    isEnabled.firstOrError().flatMapCompletable { enabled ->
      if (enabled) {
        newService.setToken(token)
      } else {
        oldService.setToken(token)
      }
    }

  override fun setRawUserId(rawUserId: String): Completable =
    isEnabled.firstOrError().flatMapCompletable { enabled ->
      if (enabled) {
        newService.setRawUserId(rawUserId)
      } else {
        oldService.setRawUserId(rawUserId)
      }
    }

  // This subscribes immediately, so sign-out happens during this call. The subject emits its
  // current value synchronously, and doOnNext signs out of that delegate. firstElement then ends
  // the subscription, so a later flag change does not trigger a second sign-out.
  override fun signOut() {
    isEnabled
      .doOnNext { enabled ->
        if (enabled) {
          newService.signOut()
        } else {
          oldService.signOut()
        }
      }
      .firstElement()
      .subscribe()
  }

  override fun restoreFromStorage(patientIdentifier: PatientIdentifierInternal): Completable =
    isEnabled.firstOrError().flatMapCompletable { enabled ->
      if (enabled) {
        newService.restoreFromStorage(patientIdentifier)
      } else {
        oldService.restoreFromStorage(patientIdentifier)
      }
    }
}

/*
 * Turns one submitted code into an Observable that emits a single LoginResponse. Inside the
 * Single, the verify result goes through a PublishSubject to two handlers. A failure emits
 * LoginFailure. A success loads user info, pairs it with the account id and emits
 * LoginSuccess(accountId) only when the user info reports success. Errors reported to any of the
 * three subscribers emit LoginFailure instead of an error.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import com.fendetra.patientapp.core.service.AuthCodeFailure
import com.fendetra.patientapp.core.service.AuthCodeResponse
import com.fendetra.patientapp.core.service.AuthCodeSuccess
import com.fendetra.patientapp.core.service.MissingAuthStateException
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.uber.autodispose.autoDisposable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class AuthCodeToLoginFunction(private val interactor: LoginCodeInteractor) : Function<String, Observable<LoginResponse>> {

    override fun apply(code: String): Observable<LoginResponse> {
        val loginService = interactor.loginService
        // interactor.phoneNumber must be set before apply runs; if it is null, the !! throws from
        // apply itself, before any Single exists.
        val phoneNumber = interactor.phoneNumber!!
        // Inner subscriptions are bound to loginService.scope and are also disposed with the returned observable.
        return Single.create<LoginResponse> {
            // Created per subscription. Both handlers subscribe before the verify call, because a
            // PublishSubject does not replay, so a result emitted earlier would be lost.
            val authCodeSubject = PublishSubject.create<AuthCodeResponse>()

            // A rejected code ends the login as failed
            val failureDisposable = authCodeSubject.filter { authCodeResponse -> authCodeResponse == AuthCodeFailure }
                .autoDisposable(loginService.scope).subscribe({ _ -> it.onSuccess(LoginFailure) }, { _ -> it.onSuccess(LoginFailure) })

            // An accepted code fetches the user info before the login is reported
            val successDisposable = authCodeSubject.filter { authCodeResponse -> authCodeResponse == AuthCodeSuccess }
                .switchMap { loginService.authService.userInfo.toObservable() }
                .pairWithLatestFrom(loginService.authService.accountIdOrAbsent)
                .autoDisposable(loginService.scope).subscribe({ (first, second) ->
                    val accountId = second.orNull() ?: throw MissingAuthStateException()
                    // The first part is the user info result and the second is the account id. A
                    // missing account id throws before this check.
                    if (first.success) {
                        it.onSuccess(LoginSuccess(accountId))
                    } else {
                        it.onSuccess(LoginFailure)
                    }
                }, { _ -> it.onSuccess(LoginFailure) })

            // Verifies the code and publishes the result to the handlers above
            val verifyDisposable = loginService.authService
                .verifyAuthenticationCode(phoneNumber, code)
                .toObservable()
                .autoDisposable(loginService.scope).subscribe({ authCodeSubject.onNext(it) }, { _ -> it.onSuccess(LoginFailure) })
            // The Single emitter accepts only its first onSuccess and ignores later ones. If a
            // result arrived synchronously before this line, the emitter is already disposed, so
            // setDisposable disposes all three subscriptions at once.
            it.setDisposable(CompositeDisposable(failureDisposable, successDisposable, verifyDisposable))

        }.toObservable()
    }
}

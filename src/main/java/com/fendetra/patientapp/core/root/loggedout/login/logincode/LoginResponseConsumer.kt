/*
 * Acts on a login result: LoginSuccess logs the login to analytics and passes its account id to
 * the listener.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import com.fendetra.patientapp.R
import io.reactivex.functions.Consumer

class LoginResponseConsumer(private val interactor: LoginCodeInteractor) : Consumer<LoginResponse> {

    override fun accept(loginResponse: LoginResponse) {
        if (loginResponse is LoginSuccess) {
            interactor.analyticsService.login()
            interactor.listener.loggedIn(loginResponse.accountId)
        } else {
            // Any other response clears the entered code, shows the invalid-code error and hides
            // the progress bar.
            interactor.presenter.setAuthCode("")
            interactor.presenter.setAuthCodeError(interactor.resources.getString(R.string._986c_login_invalid_code))
            interactor.presenter.setProgressBarVisible(false)
        }
    }
}

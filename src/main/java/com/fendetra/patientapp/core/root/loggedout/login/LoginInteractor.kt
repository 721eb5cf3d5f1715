/*
 * Drives the two-step login: it picks the phone or code step on activation, swaps steps through
 * LoginRouter when the steps call back, and forwards a finished login to the parent listener. The
 * last submitted phone number is the only state kept across a restore. It is saved only while the
 * code step is attached, so a restored screen reopens at the code step for that number.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeInteractor
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneInteractor
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import javax.inject.Inject

@InteractorScope
class LoginInteractor : Interactor<LoginInteractor.LoginPresenter, LoginRouter>() {

    @set:Inject
    internal var autoFocus: Boolean = false
    @Inject
    lateinit var presenter: LoginPresenter
    @Inject
    lateinit var authService: AuthService
    @Inject
    lateinit var listener: Listener
    @Inject
    lateinit var logger: Logger
    @Inject
    lateinit var exitOverlayListener: ExitOverlayListener

    /**
     * Set when the phone step requests a code and not cleared by resendCode, which is why saving
     * checks codeRouter instead.
     */
    private var submittedPhoneNumber: String? = null

    /** @inheritDoc  */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        exitOverlayListener.ribAttached()
        exitOverlayListener.setVisibility(true)

        // Check if we have a submittedPhoneNumber
        submittedPhoneNumber = savedInstanceState?.getString(SUBMITTED_PHONE_NUMBER)
        // A saved number restores straight into the code step; a fresh start or a bundle without
        // the entry shows the phone step.
        submittedPhoneNumber?.let { router.attachCode(it) } ?: run { router.attachPhone(autoFocus) }
    }

    /** @inheritDoc  */
    override fun handleBackPress(): Boolean {
        // The phone step is asked only if the code step did not consume the press; false when
        // neither is attached or neither handles it.
        return router.codeRouter?.handleBackPress() == true
            || router.phoneRouter?.handleBackPress() == true
    }

    /** @inheritDoc  */
    override fun willResignActive() {
        super.willResignActive()

        exitOverlayListener.ribDetached()
    }

    /** @inheritDoc  */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the submitted phone number if we've submitted it
        if (router.codeRouter != null) {
            submittedPhoneNumber?.let { outState.putString(SUBMITTED_PHONE_NUMBER, it) }
        }
    }

    interface LoginPresenter

    interface Listener {
        fun loggedIn(accountId: String)
    }

    inner class LoginPhoneListener : LoginPhoneInteractor.Listener {

        override fun requestedAuthCode(phoneNumber: String) {
            // Recorded before attaching so a save while on the code step can persist it.
            submittedPhoneNumber = phoneNumber
            router.attachCode(phoneNumber)
        }
    }

    inner class LoginCodeListener : LoginCodeInteractor.Listener {

        override fun loggedIn(accountId: String) = listener.loggedIn(accountId)

        override fun resendCode() {
            logger.info("Revisiting login phone screen")
            // Clearing codeRouter after detaching stops handleBackPress and onSaveInstanceState
            // from treating the code step as attached; attachPhone then reuses the phone router,
            // which stayed attached while only its view was removed.
            router.detachChild(router.codeRouter)
            router.removeLoginCodeView()
            router.codeRouter = null
            router.attachPhone(autoFocus)
        }
    }

    companion object {
        private const val SUBMITTED_PHONE_NUMBER = "SUBMITTED_PHONE_NUMBER"
    }
}

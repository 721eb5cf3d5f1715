/*
 * Swaps the phone and code steps inside LoginView. The phone router is built once and stays
 * attached, with only its view coming and going, while a fresh code router is built and attached
 * for each submitted number.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import com.uber.rib.core.Router
import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeBuilder
import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeRouter
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneBuilder
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneRouter
import com.uber.rib.core.ViewRouter

class LoginRouter(
    view: LoginView,
    interactor: LoginInteractor,
    component: LoginBuilder.Component,
    private val phoneBuilder: LoginPhoneBuilder,
    private val codeBuilder: LoginCodeBuilder,
) : ViewRouter<LoginView, LoginInteractor>(view, interactor, component) {

    /**
     * Non-null while the code step is attached; LoginInteractor clears it when going back to the
     * phone step.
     */
    var codeRouter: LoginCodeRouter? = null
    var phoneRouter: LoginPhoneRouter? = null

    /** Public so that the interactor can detach the code step when it goes back to the phone step. */
    public override fun detachChild(childRouter: Router<*>?) = super.detachChild(childRouter)

    fun attachCode(phoneNumber: String) {
        removeLoginPhoneView()

        // LoginView is passed as the parent view group, and the child view is added explicitly
        // below.
        codeRouter = codeBuilder.build(view, phoneNumber)
        attachChild(codeRouter)
        view.addView(codeRouter?.view)
    }

    fun attachPhone(autoFocus: Boolean) {
        // Built only on the first call; later calls just re-add the existing view that attachCode
        // removed.
        if (phoneRouter == null) {
            phoneRouter = phoneBuilder.build(view, autoFocus)
            attachChild(phoneRouter)
        }
        view.addView(phoneRouter?.view)
    }

    internal fun removeLoginCodeView() {
        val childView = codeRouter?.view
        view.removeView(childView)
    }

    private fun removeLoginPhoneView() {
        view.removeView(phoneRouter?.view)
    }

}

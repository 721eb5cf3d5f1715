/*
 * Router for the login-code screen. It only binds the view, interactor and component and attaches
 * no children.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import com.uber.rib.core.ViewRouter

class LoginCodeRouter(
    view: LoginCodeView,
    interactor: LoginCodeInteractor,
    component: LoginCodeBuilder.Component
) : ViewRouter<LoginCodeView, LoginCodeInteractor>(view, interactor, component) {


}

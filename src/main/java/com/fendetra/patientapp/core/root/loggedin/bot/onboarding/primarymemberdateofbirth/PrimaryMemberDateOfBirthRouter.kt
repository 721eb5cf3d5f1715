/*
 * Links this screen's view, interactor and component through ViewRouter, adding no child routing
 * of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import com.uber.rib.core.ViewRouter

class PrimaryMemberDateOfBirthRouter(
        view: PrimaryMemberDateOfBirthView,
        interactor: PrimaryMemberDateOfBirthInteractor, component: PrimaryMemberDateOfBirthBuilder.Component) :
        ViewRouter<PrimaryMemberDateOfBirthView, PrimaryMemberDateOfBirthInteractor>(view, interactor, component)

/*
 * Router for the benefit details screen that only ties its view, interactor and component together
 * through ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail

import com.uber.rib.core.ViewRouter

class DtcBenefitDetailsRouter(
        view: DtcBenefitDetailsView, interactor: DtcBenefitDetailsInteractor, component: DtcBenefitDetailsBuilder.Component
) : ViewRouter<DtcBenefitDetailsView, DtcBenefitDetailsInteractor>(view, interactor, component)

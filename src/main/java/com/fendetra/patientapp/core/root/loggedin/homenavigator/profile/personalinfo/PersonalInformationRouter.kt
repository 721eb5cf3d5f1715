/*
 * Holds the personal information screen's child routers and the full screen container their views
 * are added to. attachChild and detachChild are made public so the interactor and its inner
 * listeners can attach and remove children directly. bottomModal and editDetails each track at
 * most one open child, with null meaning none is shown.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class PersonalInformationRouter(
    view: PersonalInformationView,
    interactor: PersonalInformationInteractor,
    component: PersonalInformationBuilder.Component,
    val bottomModalBuilder: BottomModalBuilder,
    val editDetailsBuilder: EditDetailsBuilder,
    val fullScreenView: ViewGroup
) : ViewRouter<PersonalInformationView, PersonalInformationInteractor>(view, interactor, component) {

    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

    var bottomModal: BottomModalRouter? = null
    var editDetails: EditDetailsRouter? = null

    fun detachEditDetails() {
        editDetails?.apply {
            // The label is needed because inside apply the receiver is the child router, and this
            // call must go to the parent that owns the child.
            this@PersonalInformationRouter.detachChild(this)

            // Here view resolves to the child's view, since the apply receiver takes precedence
            // over this router's own view.
            fullScreenView.removeView(view)
        }
        editDetails = null
    }
}

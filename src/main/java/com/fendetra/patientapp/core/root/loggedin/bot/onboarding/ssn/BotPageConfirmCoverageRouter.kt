/*
 * Router for the confirm-coverage page that can host one bottom modal child router, whose view
 * lives in containerView. The attached modal is kept in bottomModal, and DetachSsnInfoAction
 * undoes it in order: it removes the child's view, detaches its router, then clears the reference.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn

import android.view.ViewGroup
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class BotPageConfirmCoverageRouter constructor(
    view: BotPageConfirmCoverageView,
    interactor: BotPageConfirmCoverageInteractor,
    component: BotPageConfirmCoverageBuilder.Component,
    val bottomModalBuilder: BottomModalBuilder,
    val containerView: ViewGroup
) : ViewRouter<BotPageConfirmCoverageView, BotPageConfirmCoverageInteractor>(
    view,
    interactor,
    component
) {
    /**
     * Widened from protected to public so code outside this router can attach and detach children.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)
    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)
    var bottomModal: BottomModalRouter? = null

    inner class DetachSsnInfoAction(private val child: BottomModalRouter) : () -> Unit {
        override fun invoke() {
            containerView.removeView(child.view)
            detachChild(child)
            // Clearing the reference marks that no modal is shown any longer.
            bottomModal = null
        }
    }

}

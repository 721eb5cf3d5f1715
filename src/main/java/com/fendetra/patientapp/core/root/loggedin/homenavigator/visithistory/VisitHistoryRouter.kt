/*
 * Owns the children of the visit history screen: a visit summary placed inside this screen's view,
 * and a bottom modal placed in fullScreenView. The visitSummary and bottomModal fields hold the
 * current children. The interactor reads them for back presses and nulls them after detaching.
 * attachOrReplaceVisitSummary detaches the previous summary and removes its view only after the
 * new one is added with a slide.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import android.view.ViewGroup
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.addView
import com.uber.rib.core.Router
import org.joda.time.DateTime
import com.uber.rib.core.ViewRouter

class VisitHistoryRouter(
  view: VisitHistoryView,
  interactor: VisitHistoryInteractor,
  component: VisitHistoryBuilder.Component,
  val bottomModalBuilder: BottomModalBuilder,
  val visitSummaryBuilder: VisitSummaryBuilder,
  val fullScreenView: ViewGroup
) :
  ViewRouter<VisitHistoryView, VisitHistoryInteractor>(
    view,
    interactor,
    component
  ) {

  /**
   * Widened to public so the interactor and its listeners can detach children directly.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

  var visitSummary: VisitSummaryRouter? = null
  var bottomModal: BottomModalRouter? = null

  fun attachOrReplaceVisitSummary(
    encounterId: String,
    providerName: String,
    dependentFullName: String?,
    visitDate: DateTime,
    location: USStatesAndTerritories?,
    relatedVisits: List<VisitSummary>
  ) {
    // Captured before the field is overwritten so RemoveOldVisitSummary can still remove its view.
    // The old RIB is detached at once while its view stays until the new view is added.
    val oldVisitSummary = visitSummary
    oldVisitSummary?.let { detachChild(it) }

    // Build and attach the Visit Summary RIB
    val newVisitSummary = visitSummaryBuilder.build(
      view,
      interactor.VisitSummaryListener(),
      encounterId,
      providerName,
      dependentFullName,
      visitDate,
      location,
      relatedVisits
    )
    attachChild(newVisitSummary)
    visitSummary = newVisitSummary

    // The replaced Visit Summary view is removed once the new one is in place
    view.addView(newVisitSummary.view, AddTransition.SLIDE_LEFT, RemoveOldVisitSummary(oldVisitSummary, this))
  }

  /**
   * Built and added against fullScreenView rather than this screen's view, matching where the
   * interactor removes it.
   */
  fun attachBottomModal(config: BottomModalInteractor.BottomModalConfig) {
    val child = bottomModalBuilder.build(fullScreenView, config)
    attachChild(child)
    fullScreenView.addView(child.view)
    bottomModal = child
  }
}
